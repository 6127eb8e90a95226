// Stand-in for MVPArms (com.jess.arms): the Application base that builds the AppComponent.
package com.jess.arms.base;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.LruCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.Interceptor;

/**
 * Builds the app-wide objects once, in onCreate, from the app's configuration (the three
 * abstract methods), and hands them out through {@link #getAppComponent()}.
 */
public abstract class BaseApplication extends Application {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        final Application application = this;
        final AppManager appManager = AppManager.init(this);
        final Gson gson = new Gson();
        // The server URL, HTTP handler and error listener come from the abstract methods here,
        // while MVPArms' BaseApplication builds its objects through Dagger from ConfigModule
        // classes named in the manifest.
        final IRepositoryManager repositoryManager = new RepositoryManager(baseUrl(), gson, httpHandler());
        final RxErrorHandler rxErrorHandler = new RxErrorHandler(this, responseErrorListener());
        final ImageLoader imageLoader = new ImageLoader();
        final Cache<String, Object> extras = new LruCache<>(150);
        mAppComponent = new AppComponent() {
            @Override
            public Application application() {
                return application;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public Cache<String, Object> extras() {
                return extras;
            }
        };
    }

    @NonNull
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * The server's base URL for Retrofit.
     */
    protected abstract String baseUrl();

    /**
     * Sees every HTTP response before Retrofit converts it.
     */
    protected abstract Interceptor httpHandler();

    /**
     * Told every error that reaches an ErrorHandleSubscriber.
     */
    protected abstract ResponseErrorListener responseErrorListener();
}
