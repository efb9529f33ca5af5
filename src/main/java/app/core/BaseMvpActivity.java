/*
 * Activity base that forwards each lifecycle callback to a lazily created ActivityMvpDelegateImpl
 * and answers the delegate's questions about retention, view state and presenter creation. A
 * per-activity integer id is taken from hashCode on first creation, written to the saved Bundle,
 * and read back on recreation. A presenter is rebuilt from a class name found under "presenter" in
 * a Bundle, or else comes from the subclass's createPresenter. Retention across configuration
 * changes is allowed only when retainable is set.
 */
package app.core;

import android.os.Bundle;

import mvp.ActivityMvpDelegateImpl;
import mvp.MvpActivityView;
import mvp.MvpDelegate;

import yk.BaseActivity;

public abstract class BaseMvpActivity<View extends ViewIdentifiable, Presenter extends BasePresenter<View>> extends BaseActivity
    implements MvpActivityView<View, Presenter>, ViewIdentifiable {

  public MvpDelegate<View, Presenter> delegate;
  public Presenter presenter;
  public ViewStateHolder<View> viewState;
  public boolean retainable;
  public boolean suspended = false;

  public int activityId;

  @Override public void setPresenter(Presenter presenter1) {
    this.presenter = presenter1;
  }

  @Override public void onContentChanged() {
    super.onContentChanged();
    getDelegate().onContentChanged();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keep the same id across recreation of the activity.
    activityId = savedInstanceState == null ? this.hashCode() : savedInstanceState.getInt("activity.id");
    // The id is fixed before the delegate runs, so anything the delegate creates already sees the
    // final activityId.
    getDelegate().onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    getDelegate().onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    getDelegate().onPause();
  }

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getDelegate().restoreState(savedInstanceState);
  }

  @Override public void onRestart() {
    super.onRestart();
    // The delegate detaches the view on restart, before onStart and onResume run again.
    getDelegate().detachView();
  }

  @Override public void onResume() {
    super.onResume();
    getDelegate().onResume();
  }

  /**
   * This is final, so subclasses cannot bypass the delegate; its retainState result is what the
   * platform keeps across a configuration change.
   */
  @Override public final Object onRetainCustomNonConfigurationInstance() {
    return getDelegate().retainState();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getDelegate().onSaveInstanceState(outState);
    // This runs after the delegate has saved its state and is read back in onCreate. An activity
    // whose first hashCode was 1234 keeps id 1234 after being recreated.
    outState.putInt("activity.id", activityId);
  }

  @Override public void onStart() {
    super.onStart();
    getDelegate().onStart();
  }

  @Override public void onStop() {
    super.onStop();
    getDelegate().onStop();
  }

  @Override public ViewStateHolder<View> getViewState() {
    return viewState;
  }

  @Override public void setViewState(ViewStateHolder<View> viewState) {
    this.viewState = viewState;
  }

  @Override public boolean hasViewStateChanged() {
    // Returns the retainable flag as it stands; no change tracking happens here.
    return retainable;
  }

  @Override public void onViewStateApplied(boolean freshData) {
  }

  @Override public Object getRetainedObject() {
    return null;
  }

  @Override public View getMvpView() {
    // This is an unchecked cast, so the subclass must itself implement View, or callers fail when
    // they use the result as that type.
    return (View) this;
  }

  @Override public boolean isNotFinishing() {
    return !isFinishing();
  }

  @Override public boolean shouldRetainInstance() {
    // True only for a retainable activity during a configuration change such as rotation; an
    // ordinary finish returns false.
    return retainable && isChangingConfigurations();
  }

  @Override public void setViewStateRestoring(boolean restoring) {
    suspended = restoring;
  }

  @Override public Bundle getExtras() {
    return getIntent().getExtras();
  }

  @Override public Presenter providePresenter(Bundle bundle) {
    // A class name under "presenter" is instantiated reflectively, and a failed lookup leaves
    // presenter null. Only this restored path also stores the instance in the presenter field.
    if (bundle != null && bundle.containsKey("presenter")) {
      String pName = bundle.getString("presenter");
      presenter = (Presenter) ClassInstantiator.instantiate(pName);
    } else {
      return createPresenter();
    }
    return presenter;
  }

  public abstract Presenter createPresenter();

  public MvpDelegate<View, Presenter> getDelegate() {
    // Created on first use, so every lifecycle callback goes through one shared delegate.
    if (delegate == null) {
      delegate = new ActivityMvpDelegateImpl<View, Presenter>(this);
    }
    return delegate;
  }

  @Override public Presenter getPresenter() {
    return presenter;
  }

  @Override public int getActivityId() {
    return activityId;
  }

  @Override public DialogListener getPresenterState() {
    return null;
  }
}
