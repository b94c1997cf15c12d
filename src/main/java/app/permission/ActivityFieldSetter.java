/*
 * Deferred step that writes a value into a lifecycle callback's token field; the recreate task
 * posts it to the main handler.
 */
package app.permission;

/**
 * 把 token 写入生命周期回调。
 */
public final class ActivityFieldSetter implements Runnable {
	public final ActivityRecreateHelper.ActivityLifecycleCallback callback;
	public final Object value;

	public ActivityFieldSetter(ActivityRecreateHelper.ActivityLifecycleCallback callback, Object value) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public final void run() {
		callback.token = value;
	}
}
