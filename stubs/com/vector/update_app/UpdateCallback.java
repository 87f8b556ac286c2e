// Stand-in for the update_app library's check callback (com.qianwen:update-app is not served):
// b() before the request, c() after it, a(json) turns the reply into an UpdateAppBean, then
// a(bean, manager) when it offers an update, else a().
package com.vector.update_app;

/**
 * Every step is abstract here, while the library's class gives each a default body.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean a(String json);

    protected abstract void a(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void a();

    public abstract void b();

    public abstract void c();
}
