/*
 * Base presenter that holds its view and parent only through weak references and keeps a registry
 * of child presenters keyed by class. attach stores the view, registers this presenter with the
 * given parent and creates a fresh child map. detach unregisters from the parent and drops the
 * view, the parent and the children. The registry exists only between attach and detach, so
 * outside that window addChild and removeChild do nothing and getChild returns null.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class AbstractPresenter<View extends ViewIdentifiable> implements PresenterLifecycle<View>, DialogListener {

  public WeakReference<View> viewRef;
  public WeakReference<DialogListener> parentRef;
  public WeakHashMap<Class, PresenterLifecycle> childrenMap;

  @Override public void addChild(PresenterLifecycle presenter) {
    if (childrenMap == null) {
      return;
    }
    Class clazz = presenter.getClass();
    // The key is the runtime class, so a second child of the same class replaces the first, and
    // removeChild drops whichever child of that class is stored.
    childrenMap.put(clazz,presenter);
  }

  @Override public void removeChild(PresenterLifecycle presenter) {
    if (childrenMap == null) {
      return;
    }
    Class clazz = presenter.getClass();
    childrenMap.remove(clazz);
  }

  public <T extends PresenterLifecycle> T getChild(Class<T> clazz) {
    if(childrenMap == null){
      return null;
    }
    return (T) childrenMap.get(clazz);
  }

  public DialogListener getParent() {
    // Returns null before attach, after detach, or once the parent has been garbage-collected.
    return parentRef == null ? null : parentRef.get();
  }

  /**
   * The parent presenter, under the name the screens read it by.
   */
  public DialogListener getDialogListener() {
    return getParent();
  }

  /**
   * The parent presenter; screens override it to name the parent's type.
   */
  public DialogListener getParentPresenter() {
    return getParent();
  }

  public View getView() {
    return viewRef == null ? null : viewRef.get();
  }

  public boolean hasView() {
    return viewRef != null && viewRef.get() != null;
  }

  @Override public void attach(View view, DialogListener presenter) {
    viewRef = new WeakReference<>(view);

    // The parent must implement PresenterLifecycle and already be attached, because its addChild
    // ignores calls while its map is null.
    if (presenter != null) {
      parentRef = new WeakReference<>(presenter);
      ((PresenterLifecycle) parentRef.get()).addChild(this);
    }
    // The map is created after registering with the parent, so any children recorded before a
    // re-attach are discarded.
    childrenMap = new WeakHashMap<>();
  }

  @Override public void detach(boolean retainInstance) {
    if(viewRef != null){
      viewRef.clear();
      viewRef = null;
    }
    if (parentRef != null) {
      if (parentRef.get() != null) {
        ((PresenterLifecycle) parentRef.get()).removeChild(this);
      }
      parentRef.clear();
      parentRef = null;
    }
    if (childrenMap != null) {
      childrenMap.clear();
      childrenMap = null;
    }
  }
}
