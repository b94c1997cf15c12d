/*
 * Links a local InvalidationTracker to a bound remote service so that table invalidations are
 * shared between instances. init builds an observer over the tracker's keys that sends invalidated
 * table names, together with version, to the service, and then binds the service. On connection
 * the binder is resolved and setUpRunnable is queued on the executor; on disconnection
 * cleanUpRunnable is queued. Notifications coming back through localObserver are also handed to
 * the executor. The stopped flag makes the local observer do nothing.
 */
package app.backup3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import dalnobex.ShowErrorRunnable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MultiInstanceInvalidationClient 是一个客户端类，用于在多实例环境下管理数据库的失效通知。
 * 它通过绑定远程服务来监听和广播数据库失效事件，确保各个实例之间的数据同步。
 */
class MultiInstanceInvalidationClient(
    context: Context,
    val databaseName: String,
    intent: Intent,
    val tracker: InvalidationTracker,
    val executor: Executor
) {
    // 客户端ID，用于服务器标识客户端
    var version: Int = 0

    /**
     * bindService is called on this application context rather than on the context passed in.
     */
    val appContext = context.applicationContext

    // 远程服务接口，用于与服务器通信
    var service: IMultiInstanceInvalidationService? = null

    // 观察者，用于监听本地数据库的失效事件
    lateinit var observer: InvalidationTracker.Observer

    // 远程服务的回调，收到失效通知后交给执行器处理
    val localObserver = object : AiModelListener.Observer() {
        public override fun onInvalidated(tables: Array<String>) {
             // Work is moved off the calling thread onto the executor, wrapped with this client, 1
             // and the table names.
             executor.execute(ShowErrorRunnable(this@MultiInstanceInvalidationClient, 1, tables))
        }
    }
    // 标志，表示客户端是否已停止
    val stopped = AtomicBoolean(false)

    /**
     * 服务连接对象，用于处理与远程服务的绑定和解绑事件。
     */
    val serviceConnection = object : ServiceConnection {
        public override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val localInterface: IInterface? =
                service.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService")
            this@MultiInstanceInvalidationClient.service =
                if (localInterface != null && localInterface is IMultiInstanceInvalidationService) {
                    localInterface
                } else {
                    IMultiInstanceInvalidationService.Stub.IL1Iii_3(service)
                }
            // setUpRunnable is queued only after service is assigned, so it runs with the
            // connection in place.
            executor.execute(setUpRunnable)
        }

        public override fun onServiceDisconnected(name: ComponentName) {
            // cleanUpRunnable is only queued here, and service is set to null right away, before
            // the executor reaches it.
            executor.execute(cleanUpRunnable)
            this@MultiInstanceInvalidationClient.service = null
        }
    }

    /**
     * 服务连接时执行的任务。
     */
    val setUpRunnable: Runnable = androidx.activity.Iu4e28L_2(5, this)

    /**
     * 服务断开时执行的任务。
     */
    val cleanUpRunnable: Runnable = androidx.activity.lIiu4e28I_2(5, this)

    /**
     * 初始化客户端，创建观察者并绑定远程服务。
     */
    init {
        this.observer = object : InvalidationTracker.Observer(*tracker.I丨L.keys.toTypedArray()) {
            override fun onInvalidated(tables: Set<String>) {
                if (this@MultiInstanceInvalidationClient.stopped.get()) {
                    return  // already closed
                }
                try {
                    // If the service is not connected yet, the safe call drops this invalidation
                    // without broadcasting it.
                    this@MultiInstanceInvalidationClient.service?.I1I(
                        tables.toTypedArray<String>(),
                        this@MultiInstanceInvalidationClient.version
                    )
                } catch (re: RemoteException) {
                    // The remote failure is logged and swallowed, so the observer keeps working.
                    Log.w("ROOM", "Cannot broadcast invalidation", re)
                }
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE) // 绑定服务
    }
}
