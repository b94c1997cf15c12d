package TalroTo;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 用于在应用程序启动期间初始化应用程序的某些组件的 Interface。
 *
 * @param <T> 正在被初始化的 {@link Object} 类型。
 */
public interface Initializer<T> {

    /**
     * 使用给定的 {@link Context} 创建和初始化一个组件
     *
     * @param context 应用程序上下文。
     */
    @NonNull
    T create(@NonNull Context context);

    /**
     * @return 该组件所依赖的组件列表。
     */
    @NonNull
    List<Class<? extends Initializer<?>>> getDependencies();
}
