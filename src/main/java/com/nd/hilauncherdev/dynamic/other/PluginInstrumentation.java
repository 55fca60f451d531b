/*
 * Gives objects that Android did not create a working context: each plugin class is loaded with
 * the plugin's loader, made with its no-argument constructor, and given the plugin context through
 * ContextWrapper's protected attachBaseContext before its onCreate runs. Application.onCreate is
 * called directly; a service's onCreate and later calls go through call, which reaches methods of
 * any visibility.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.nd.hilauncherdev.dynamic.PluginActivityProxy;

import java.lang.reflect.Method;

/**
 * Makes plugin objects (Application, Activity, Service) that Android never saw usable: each gets
 * the plugin context as its base, and its lifecycle calls are made by reflection.
 */
class PluginInstrumentation {

    static Object createApplication(ClassLoader classLoader, String className, Context pluginContext) throws Exception {
        Application application = (Application) classLoader.loadClass(className).newInstance();
        attachBaseContext(application, pluginContext);
        application.onCreate();
        return application;
    }

    static void attachActivity(Activity host, Class pluginClass, Object pluginActivity, Application application,
                               Context pluginContext, String targetClass) throws Exception {
        // For an activity only the base context is attached here.
        attachBaseContext(pluginActivity, pluginContext);
    }

    static Object createService(ClassLoader classLoader, String className, Context pluginContext) throws Exception {
        Object service = classLoader.loadClass(className).newInstance();
        attachBaseContext(service, pluginContext);
        // onCreate runs after the context is attached, so the plugin service can use it from its
        // first line.
        call(service, "onCreate", new Class[0], new Object[0]);
        return service;
    }

    static void callOnCreate(PluginActivityProxy proxy, Bundle savedInstanceState) throws Exception {
        call(proxy.getPluginInstance(), "onCreate", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
    }

    /**
     * Searches from the object's runtime class up to Object, so the most derived declaration wins
     * and private or protected methods are found. Example: a plugin service that does not override
     * onStartCommand misses on its own class and runs the one declared on android.app.Service. An
     * exception thrown by the target arrives wrapped in InvocationTargetException.
     */
    static Object call(Object target, String name, Class[] types, Object[] args) throws Exception {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // declared higher up
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static void attachBaseContext(Object target, Context base) throws Exception {
        // Looked up on ContextWrapper because that is where the protected method is declared,
        // which lets it work for any subclass instance.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(target, base);
    }
}
