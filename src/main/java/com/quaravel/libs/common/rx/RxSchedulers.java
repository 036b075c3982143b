/*
 * Supplies one transformer type that moves subscription work to the io scheduler and delivery to
 * the Android main thread, for every RxJava 2 stream type. A process-wide pair of hooks, set
 * through setCallback, can run before subscription and after termination or disposal. The many
 * factory methods differ only in which hooks they enable, and all of them map onto IoMain's
 * three-argument constructor.
 */
package com.quaravel.libs.common.rx;

import android.content.Context;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程。带 Context 的版本在订阅前调用
 * Callback2.onBefore（显示加载框），结束、出错或取消时调用 Callback2.onAfter（关闭加载框）。
 */
public class RxSchedulers {

    /**
     * 请求前后的钩子，由应用设置
     */
    public interface Callback2 {
        void onBefore(Context context);

        void onAfter();
    }

    /**
     * Read at each hook call rather than captured, so a callback set or cleared later also affects
     * streams already built; with none set, the hooks do nothing.
     */
    private static Callback2 callback;

    public static void setCallback(Callback2 callback) {
        RxSchedulers.callback = callback;
    }

    /**
     * io 线程执行、主线程回调的转换器，可用于 Observable、Single、Flowable、Maybe 与 Completable
     */
    public static class IoMain<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            FlowableTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        private final Context context;
        private final boolean before;
        private final boolean after;

        IoMain(Context context, boolean before, boolean after) {
            this.context = context;
            // A null context turns off both hooks whatever the flags say, so ioToMain(null)
            // behaves like ioToMain().
            this.before = before && context != null;
            this.after = after && context != null;
        }

        private void onBefore() {
            if (before && callback != null) {
                callback.onBefore(context);
            }
        }

        private void onAfter() {
            if (after && callback != null) {
                callback.onAfter();
            }
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // doOnSubscribe comes after subscribeOn, so onBefore runs on the subscribing thread.
            // doFinally comes after observeOn, so onAfter runs on the main thread on completion or
            // error, and on the disposing thread when the stream is disposed.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onBefore())
                    .doFinally(this::onAfter);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onBefore())
                    .doFinally(this::onAfter);
        }

        /**
         * The Flowable variant receives a Subscription in doOnSubscribe; otherwise it behaves like
         * the others.
         */
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> onBefore())
                    .doFinally(this::onAfter);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onBefore())
                    .doFinally(this::onAfter);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // Completable carries no element type, so the same IoMain instance also serves streams
            // without T.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onBefore())
                    .doFinally(this::onAfter);
        }
    }

    /**
     * 只切换线程，不调用钩子
     */
    public static <T> IoMain<T> ioToMain() {
        return new IoMain<>(null, false, false);
    }

    /**
     * 切换线程，并在请求前后调用钩子
     */
    public static <T> IoMain<T> ioToMain(Context context) {
        return new IoMain<>(context, true, true);
    }

    /**
     * Each alias below returns the same transformer as ioToMain() or ioToMain(context); the stream
     * type in an alias's name does not limit where it can be used.
     */
    public static <T> IoMain<T> applySchedulers() {
        return ioToMain();
    }

    public static <T> IoMain<T> applySchedulers(Context context) {
        return ioToMain(context);
    }

    public static <T> IoMain<T> toMain(Context context) {
        return ioToMain(context);
    }

    public static <T> IoMain<T> ioToMainSingle() {
        return ioToMain();
    }

    public static <T> IoMain<T> ioToMainObservable() {
        return ioToMain();
    }

    public static <T> IoMain<T> ioToMainObservableDefault(Context context) {
        return ioToMain(context);
    }

    /**
     * @param skipHooks 为 true 时不调用钩子（例如下拉刷新时已有刷新头，不再显示加载框）
     */
    public static <T> IoMain<T> ioToMainObservableWithHooks(Context context, boolean skipHooks) {
        // Example: skipHooks true gives before=false and after=false, so neither hook runs even
        // with a context.
        return new IoMain<>(context, !skipHooks, !skipHooks);
    }

    /**
     * @param skipBefore 为 true 时订阅前不调用 onBefore
     * @param skipAfter  为 true 时结束后不调用 onAfter
     */
    public static <T> IoMain<T> ioToMainObservableWithHookFlags(Context context, boolean skipBefore, boolean skipAfter) {
        // The two flags act independently: for example, skipBefore=true with skipAfter=false runs
        // only onAfter.
        return new IoMain<>(context, !skipBefore, !skipAfter);
    }

    public static <T> IoMain<T> ioToMainFlowableDefault(Context context) {
        return ioToMain(context);
    }

    public static <T> IoMain<T> ioToMainFlowableWithHooks(Context context, boolean skipHooks) {
        return new IoMain<>(context, !skipHooks, !skipHooks);
    }
}
