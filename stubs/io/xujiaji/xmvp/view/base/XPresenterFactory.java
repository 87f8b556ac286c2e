// Stand-in for the xmvp library (not served): creates the presenter named by a view's type
// parameter and the model named by the presenter's, and hands the view to the presenter.
package io.xujiaji.xmvp.view.base;

import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class XPresenterFactory {
    private XPresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P> P create(Object view) {
        Class<?> presenterClass = typeArgument(view.getClass(), XBasePresenter.class);
        if (presenterClass == null) return null;
        XBasePresenter presenter = (XBasePresenter) newInstance(presenterClass);
        Class<?> modelClass = typeArgument(presenterClass, XContract.Model.class);
        if (modelClass != null) presenter.model = (XContract.Model) newInstance(modelClass);
        presenter.view = (XContract.View) view;
        return (P) presenter;
    }

    /** The first concrete type argument, up the class's superclasses, that is a subtype of want. */
    private static Class<?> typeArgument(Class<?> type, Class<?> want) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof Class && want.isAssignableFrom((Class<?>) argument)) {
                    return (Class<?>) argument;
                }
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }
}
