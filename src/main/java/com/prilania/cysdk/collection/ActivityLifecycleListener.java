/*
 * Turns the app's activity lifecycle into page and touch events for analytics, as one listener per
 * process that init creates and getInstance returns. The constructor starts a
 * "CYIO.MessageProcessor" HandlerThread, registers screen and network receivers, and schedules an
 * init-status update. Each resume records the current activity and decor view hash, raises the
 * page count, posts a page event and wraps the decor view's tree. findViewNode later walks every
 * decor view, keeps one ViewAction per root in a map keyed by weak references, and sends their
 * touch events. Destroying the last tracked activity ends the session and unregisters the
 * receivers; most callbacks return early unless CYIO.isRoutine() is true.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.prilania.cysdk.actions.ActionEvent;
import com.prilania.cysdk.actions.ActionStruct;
import com.prilania.cysdk.actions.BaseEvent;
import com.prilania.cysdk.actions.GeneratePageEvent;
import com.prilania.cysdk.actions.TouchEvent;
import com.prilania.cysdk.actions.VPAEvent;
import com.prilania.cysdk.ads.CYAds;
import com.prilania.cysdk.appInfo.DecorViewHelper;
import com.prilania.cysdk.appInfo.UIHandler;
import com.prilania.cysdk.beans.ActivityPage;
import com.prilania.cysdk.beans.ViewTag;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.consts.ConstFile;
import com.prilania.cysdk.listener.ActivityPageListener;
import com.prilania.cysdk.network.ExecutorManager;
import com.prilania.cysdk.receive.WifiBroadcastReceiver;
import com.prilania.cysdk.runnable.BackgroundProcessRunnable;
import com.prilania.cysdk.runnable.ForegroundProcessRunnable;
import com.prilania.cysdk.runnable.PageChangeLogRunnable;
import com.prilania.cysdk.runnable.PageDestoryLogRunnable;
import com.prilania.cysdk.runnable.RefreshOnBackgroundOrLockScreenRunnable;
import com.prilania.cysdk.runnable.ScreenStateRunnable;
import com.prilania.cysdk.runnable.UpdateSDKInitStatusRunnable;
import com.prilania.cysdk.runnable.UploadH5LogRunnable;
import com.prilania.cysdk.utils.AppUtil;
import com.prilania.cysdk.utils.LogUtil;
import com.prilania.cysdk.utils.StringUitl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity life cycle monitoring class
 *
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private static String                TAG            = ActivityLifecycleListener.class.getSimpleName();
    private static ActivityLifecycleListener instance;
    /**
     * Guards the null check and creation in init, so concurrent first calls still build at most
     * one listener.
     */
    private static Object locker = new Object();

    /**
     * Set in onActivityPaused, so the page event built on the next resume carries the name of the
     * activity paused just before it.
     */
    private String                       mActName;
    private Context                      mCtx;
    /**
     * Bound to the HandlerThread's looper, so events and runnables posted here run in post order,
     * off the main thread.
     */
    private Handler                      mHandler;

    private ScreenObserver                   mScreenObserver;
    private WifiBroadcastReceiver            mBroadCastRece = new WifiBroadcastReceiver();

    private IntentFilter wifiFilter;
    /**
     * When false, both obtainMessage overloads drop every event.
     */
    private boolean                      mIsObtainMsg;

    /**
     * Time of the current page, set on resume or when the circle chooser is shown, and stamped
     * onto page events, new ViewActions and action events.
     */
    private long                         curTime;
    /**
     * One ViewAction per root view. WeakReference does not override equals, so keys match by
     * reference identity, which is why findViewAction scans the keys instead of calling get with a
     * fresh reference.
     */
    private Map<WeakReference<View>, ViewAction> map            = new ConcurrentHashMap<WeakReference<View>, ViewAction>();
    private Activity mCurActivity;
    private CYConfig mCyconfig;


    private boolean                      isCurRunningForeground;

    /**
     * Set only by sendLogWhenShowCircleModeChooserDialog; sendActionEvent uses it as the page name
     * of each action.
     */
    private String curPageName;




    /**
     * The following code is used to distinguish whether the first entry or the backstage of the app is switched to the foreground
     */
    private boolean hasStartApp = false;
    /**
     * True from a resume that found the page count at -1 until the next resume. hasStartApp is set
     * once, on the first create while the resolution is still empty.
     */
    private boolean isStartApp = false;

    private WeakReference<Activity>mActWeak;
    /**
     * Hash of the resumed activity's decor view, reset to -1 on pause;
     * getViewRootPathAndCreateHViewGroup compares against it to choose the default root path.
     */
    private int decorViewHashCode;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped before the isRoutine check, so
     * it counts started, unstopped activities whether or not tracking is on.
     */
    private int refActCount = 0;

    public CYConfig getCyConfig() {
        return mCyconfig;
    }

    public WeakReference<Activity> getActivityWeakRef() {
        return mActWeak;
    }

    /**
     * Returns null until init has run once.
     */
    public static ActivityLifecycleListener getInstance(){
        return instance;
    }

    /**
     * Only the first call has effect; later calls with another context or flag are ignored.
     */
    public static void init(Context ctx, boolean isObtainMsg) {
        synchronized(locker){
            if(instance == null){
                instance = new ActivityLifecycleListener(ctx,isObtainMsg);
            }
        }

    }

    /**
     * Returns the live map, not a copy, as a raw Map.
     */
    public Map getMap() {
        return map;
    }

    public Handler getHandler() {
        return mHandler;
    }

    private ActivityLifecycleListener(Context ctx, boolean isObtainMsg) {
        mCtx = ctx;
        HandlerThread ht = new HandlerThread("CYIO.MessageProcessor", 1);
        ht.start();

        mHandler = new UploadLogHandler(ht.getLooper(), this);

        mIsObtainMsg = isObtainMsg;
        mCyconfig = CYConfig.getInstance();
        // Starts as an empty reference so get() returns null rather than failing before the first
        // resume.
        mActWeak = new WeakReference<Activity>(null);

        UIHandler.createHandlerOnThread(Looper.getMainLooper());
        //register the receiver of screen status and network
        try {
            registerReceiver(ctx);
        } catch (Exception e) {
            LogUtil.e("","==============注册锁屏监听出现异常", e);
        }

        // The init-status update runs on the message thread three seconds after construction.
        mHandler.postDelayed(new UpdateSDKInitStatusRunnable(), 3000L);
    }

    /**
     * Stores the resolution as width then height, for example "1080x1920" for a 1080 by 1920
     * display.
     */
    private void getDeviceResolution(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // screen width
        int height = metric.heightPixels; // screen height
        mCyconfig.setResolution(width + "x" + height);
    }


    public DeviceHelper getDeviceHelper(){
        return DeviceHelper.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creates are ignored while tracking is off, so those activities never enter the activity
        // stack.
        if(!CYIO.isRoutine()) return ;
        // The stack holds hashCode strings; onActivityDestroyed removes the same string and uses
        // the stack size to detect the last activity.
        CYIO.getInstance().getActivityStack().add(String.valueOf(activity.hashCode()));

        // Only the first created activity, while no resolution is known, reads the resolution and
        // awaken info; hasStartApp then stays true.
        if(!hasStartApp && StringUitl.isEmpty(mCyconfig.getResolution())) {
            getDeviceResolution(activity);
            AppUtil.hasGetAwakenAppInfo(activity);
            hasStartApp = true;
        }
        // Copies the local flag into the config only while the config's flag is still false.
        if(!mCyconfig.hasStartApp()) {
            mCyconfig.setStartAppFlag(hasStartApp);
        }
    }

    private CircleManager getCircleManager(){
        return CircleManager.getInstance();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        refActCount++;
        if(!CYIO.isRoutine()) return;
        Intent intent = activity.getIntent();

        //注入圈选代码
        getCircleManager().init(intent,activity);

        // The static adsHasInit flag is set before CYAds.init, so ads are initialised at most once
        // per process, and not at all once ads logs are marked sent.
        if (!CYConfig.getInstance().hasSendAdsLog() && !CYConfig.adsHasInit){
            CYConfig.adsHasInit=true;
            CYAds.init(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Locking the class object keeps resumes from running doSomethingInResume at the same
        // time.
        synchronized(ActivityLifecycleListener.class){
            doSomethingInResume(activity);
        }
    }

    private void doSomethingInResume(Activity activity){
        // A second resume of the same instance, with no pause and no other activity resumed in
        // between, returns here so page counts and page events are not produced twice. LastResumeAct
        // is only set at the end of this method, after every step below has run.
        if((ConstFile.LastResumeAct != null) && activity == ConstFile.LastResumeAct){
            LogUtil.i(TAG, "=================================onActivityResumed -------  activityName=" + activity.getClass().getName()+"-----执行了多次");
            return ;
        }
        LogUtil.i(TAG, "=================================onActivityResumed -------  activityName=" + activity.getClass().getName());
        if(!CYIO.isRoutine()) return;
        // When getDisabled() is true, this listener unregisters itself from the application and
        // gets no later lifecycle callbacks.
        if(mCyconfig.getDisabled()){
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            return;
        }
        // This must be read before pageCountPlus() below, which changes the count this check
        // depends on.
        boolean isRunningBackground = (mCyconfig.getPageCount() == -1);

        // On this path the page count is raised twice, here and again below, and the activity is
        // recorded as the last page with the current time.
        if (isRunningBackground) {
            mCyconfig.pageCountPlus();
            isStartApp = true;
            mCyconfig.setLastActPage(new ActivityPage(activity.getClass().getName(),String.valueOf(System.currentTimeMillis())));
        } else if (isStartApp) {
            // isStartApp therefore stays true only until the next resume.
            isStartApp = false;
        }

        // The foreground runnable goes to ExecutorManager, not to the message thread.
        ExecutorManager.add(new ForegroundProcessRunnable(this));
        DeviceHelper.getInstance().setActivityStatus(true);
        DeviceHelper.getInstance().weakActivity(activity);
        // Replaces the reference cleared in onActivityPaused; findViewNode and createHViewGroup
        // read the activity from it.
        mActWeak = new WeakReference<Activity>(activity);

        mCurActivity = activity;
        // Must be stored before the getViewRootPathAndCreateHViewGroup call below, which compares
        // each view's hash with it to pick the default root path.
        decorViewHashCode = activity.getWindow().getDecorView().hashCode();

        mCyconfig.pageCountPlus();
        // curTime is updated before sendPageEvent so the page event and later ViewActions share
        // this timestamp.
        curTime = System.currentTimeMillis();

        sendPageEvent(activity);
        // Roots from the previous page are dropped before this page's decor view is wrapped, with
        // the activity passed directly as callAct.
        map.clear();
        getViewRootPathAndCreateHViewGroup(activity.getWindow().getDecorView(), activity);
        ExecutorManager.add(new PageChangeLogRunnable( activity, this, true, false));

        ExecutorManager.add(new RefreshOnBackgroundOrLockScreenRunnable(this));

        ConstFile.LastResumeAct = activity;
    }

    /**
     * Both overloads send message code 0 with the event as its object to UploadLogHandler on the
     * message thread.
     */
    public void obtainMessage(BaseEvent event){
        if (mIsObtainMsg) {
            mHandler.obtainMessage(0, event).sendToTarget();
        }
    }

    public void obtainMessage(VPAEvent event){
        if (mIsObtainMsg) {
            mHandler.obtainMessage(0, event).sendToTarget();
        }
    }

    public void sendPageEvent(Activity activity){
        obtainMessage(new GeneratePageEvent(activity, mActName, curTime));
    }



    /**
     * With a null context nothing is registered and mScreenObserver stays null.
     */
    private void registerReceiver(Context ctx) {
        LogUtil.i("", "=========================开始注册屏幕状态和网络状态的监听， ctx = " + ctx);
        if (ctx != null) {
            mScreenObserver = new ScreenObserver(ctx);
            mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

                @Override
                public void onScreenOn() {
                    // Screen state changes are handled on the message thread, not on the caller's
                    // thread.
                    mHandler.post(new ScreenStateRunnable(true));
                }

                @Override
                public void onScreenOff() {
                    mHandler.post(new ScreenStateRunnable(false));
                }

            });

            wifiFilter = new IntentFilter();
            // Listens for Wi-Fi state changes, network state changes and connectivity changes
            // through one receiver.
            wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            wifiFilter.addAction("android.net.wifi.STATE_CHANGE");
            wifiFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            ctx.registerReceiver(mBroadCastRece, wifiFilter);// 注册网络状态变更广播接收者
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.i(TAG, "=================================onActivityPaused -------  activityName=" + activity.getLocalClassName());
        if(!CYIO.isRoutine()) return;
        // Captured here so the next resume's page event can refer to this activity.
        mActName = DeviceHelper.getInstance().getActivityNameWithPs(activity);
        decorViewHashCode = -1;
        mActWeak.clear();
        // Clearing LastResumeAct lets a later resume of the same activity pass the repeat check in
        // doSomethingInResume.
        ConstFile.LastResumeAct = null;
        // Activities are matched by hashCode; pausing the web activity resets hasLogH5.
        if(ConstFile.webAct != null && activity.hashCode() == ConstFile.webAct.hashCode()) {
            ConstFile.hasLogH5 = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        refActCount--;
        LogUtil.i(TAG, "=================================onActivityStopped -------  activityName=" + activity.getLocalClassName()+"=======CYIO.isRoutine() = "+CYIO.isRoutine());
        if(!CYIO.isRoutine()) return;

        // A BackgroundProcessRunnable is posted on every stop, in order with other work on the
        // message thread.
        mHandler.post(new BackgroundProcessRunnable( this));

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
        LogUtil.i(TAG, "onActivitySaveInstanceState -------  activityName=" + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.i(TAG, "=================================onActivityDestroyed -------  activityName=" + activity.getLocalClassName());
        if(!CYIO.isRoutine()) return;



        // The H5 upload is queued here, before webAct is cleared below. Doing it after the clear
        // would skip the upload.
        if(ConstFile.webAct != null && activity.hashCode() == ConstFile.webAct.hashCode()) {
            doH5Page(activity);
        }

        int getActivitysCount = CYIO.getInstance().getActivityStack().size();
        LogUtil.i(TAG, "==========================onActivityDestroyed -------  getActivitysCount=====" + getActivitysCount
                + "-----任务栈中的数量===" + CYIO.getInstance().getActivityStack().size());
        // The destroyed activity's own entry is still in the stack here, because it is only
        // removed below. A size of 1 therefore means this is the last tracked activity, so the
        // session is torn down.
        if (getActivitysCount <= 1) {
            LogUtil.i(TAG, "==========================onActivityDestroyed -------  应用程序退出了。。。");
            if(DeviceHelper.getInstance()!=null)
                DeviceHelper.getInstance().destory();
            ExecutorManager.add(new PageDestoryLogRunnable(activity));            
            // Blanking the session id and setting the background time to -1 resets session state
            // for the next start.
            CYConfig.sessionId = "";
            LogUtil.i("", "=================================onActivityDestroyed==BackGroudProcessTime  被制空==CYConfig.sessionId  被制空=");
            mCyconfig.setBackGroudProcessTime(-1L);
            mCyconfig.setStartAppFlag(hasStartApp);
            try {
                 // Errors from unregistering, including when no observer was created, are logged
                 // and do not stop teardown.
                 mScreenObserver.stopScreenStateUpdate();
            }catch (Exception e){
                LogUtil.e("","==============注销------锁屏监听出现异常====="+e.getMessage());
            }

            try {
                CYIO.getInstance().getApplicationContext().unregisterReceiver(mBroadCastRece);
            }catch (Exception e){
                LogUtil.e("","==============注销------网络监听出现异常====="+e.getMessage());
            }
        }

        // The page count is lowered for every destroyed activity, including the last one.
        mCyconfig.pageCountMinus();
        CYIO.getInstance().getActivityStack().remove(String.valueOf(activity.hashCode()));

        // webAct is cleared last, after the H5 upload was queued and the stack entry removed.
        if(ConstFile.webAct != null && activity.hashCode() == ConstFile.webAct.hashCode()) {
            ConstFile.webAct = null;
        }
    }


    //为了完成在退出是H5页面时日志数据的发送的处理
    private void doH5Page(Activity activity) {
        ExecutorManager.add(new UploadH5LogRunnable(activity.getClass().getName()));
    }

    /**
     * Same page event as sendPageEvent, reachable only within the package.
     */
    void sendActivityPageEvent(Activity activity) {
        obtainMessage(new GeneratePageEvent(activity, mActName, curTime));
    }

    /**
     * Opens a page named by the URL with a new timestamp, then re-sends touch events for every
     * live root, not only new ones.
     */
    public void sendLogWhenShowCircleModeChooserDialog(String pageUrl,String reservedParam){
        curTime = System.currentTimeMillis();
        curPageName = pageUrl;
        obtainMessage(new GeneratePageEvent(pageUrl, reservedParam, curTime));

        findViewNode(false,null);
    }

    private void sendActionEvent(ActionEvent event){
        //页面名为空时先初始化pageName和mill...
        if(curPageName == null){
            sendLogWhenShowCircleModeChooserDialog("CirclePage",null);
        }
        event.actName = curPageName;
        event.curMills = curTime;
        obtainMessage(event);
    }


    public void findViewNode(boolean newRootsOnly) {
        findViewNode(newRootsOnly,null);
    }

    /**
     * Returns without sending anything if init has not run or DeviceHelper has no activity;
     * startFindTime is read only to log timings.
     */
    public void findViewNode(boolean newRootsOnly, int[] dimension) {
        if(getInstance() == null || DeviceHelper.getInstance().getActivity() == null){
            return;
        }
        DecorViewHelper.initDecorView();//DecorViewHelper 中各种Root View的寻找和判定以及路径的判定  ...是此方法执行(可执行成功)的前提~

        LogUtil.i("", "=====================initDecorView花费的时间："+(System.currentTimeMillis() - CYConfig.startFindTime)+"毫秒");

        View[] decorViews = DecorViewHelper.getDecorViews();
        LogUtil.i("", "=====================getDecorViews花费的时间："+(System.currentTimeMillis() - CYConfig.startFindTime)+"毫秒");
        final List<ViewAction> tmpList = new ArrayList<>();

        if (mActWeak.get() == null || decorViews == null) {
            return;
        }
        // Whether more than one root counts as a main window; this is passed to the visibility
        // check for each root.
        boolean moreThanOneViewRootOfMainWindow = ViewNodeHelper.countViewRootIsMainWindow(decorViews) > 1;
        for (int i = 0; i < decorViews.length; i++) {
            View decorView = decorViews[i];
            if (decorView == null) {
                continue;
            }
            // Computing the path also wraps the root's view tree in an HViewGroup if it is not
            // wrapped yet.
            String root = getViewRootPathAndCreateHViewGroup(decorView);//返回一个路径，用作下面的判定
            boolean viewIsVisble = ViewNodeHelper.isCurActOrViewIsViewGroupAndVisible(decorView, root, moreThanOneViewRootOfMainWindow);
            LogUtil.i("","======================= root= "+root+"===viewIsVisble = "+viewIsVisble );

            // Custom windows, ignored subtrees and roots judged not visible get no ViewAction.
            if ("/CustomWindow".equals(root) || "/Ignored".equals(root) || !viewIsVisble) {
                continue;
            }
            // A root already in the map keeps its ViewAction; only roots first seen in this call
            // are added to tmpList.
            ViewAction action = findViewAction(decorView);
            if (action == null) {
                if(mActWeak.get() == null){
                    continue;
                }
                action = new ViewAction(getDeviceHelper().getActivityNameWithPs(mActWeak.get()), curTime, decorView, root);
                map.put(new WeakReference<View>(decorView), action);
                tmpList.add(action);
            }
        }
        // Dead keys are pruned before the map's values are copied, so roots whose views were
        // collected are not resent.
        clear();
        List<ViewAction> tmp;
        // true sends only roots new in this call; false sends every live root in the map.
        if (newRootsOnly) {
            tmp = tmpList;
        } else {
            tmp = new ArrayList<>();
            tmp.addAll(map.values());
        }
        long deltaTime = System.currentTimeMillis() - CYConfig.startFindTime;
        LogUtil.i("","=====================过滤页面花费的时间："+deltaTime+"毫秒"+"====tmpList.size()= "+tmp.size());
        for (ViewAction action : tmp) {
            sendEventLog(action, dimension);
        }
    }

    /**
     * Removing through the key-set iterator of a ConcurrentHashMap is supported and does not throw
     * during iteration.
     */
    private synchronized void clear() {
        Iterator<WeakReference<View>> it = map.keySet().iterator();
        while (it.hasNext()) {
            WeakReference<View> ref = it.next();
            if (ref.get() == null) {
                it.remove();
            }
        }
    }

    /**
     * 发送事件日志消息
     *
     * @param action
     *            操作
     * @param dimension 视图的矩形
     */
    private void sendEventLog(ViewAction action, int[] dimension) {
        if (action != null) {
            // dimension is passed through unchanged; the one-argument findViewNode passes null.
            List<TouchEvent> list = action.getActionEvents(dimension);
            for (TouchEvent event : list) {
                obtainMessage(event);
            }
        }
    }

    private ViewAction findViewAction(View view) {
        for (WeakReference<View> ref : map.keySet()) {
            if (ref.get() == view)
                return map.get(ref);
        }
        return null;
    }

    public String getViewRootPathAndCreateHViewGroup(View view) {
        return getViewRootPathAndCreateHViewGroup(view, null);
    }

    /**
     * Returns "" for a null view, "/Ignored" for a tagged subtree, otherwise the root path. With
     * callAct null the name comes from mActWeak; if that is empty the exception is caught and the
     * view is marked ignored through CYIO.ignoredView.
     */
    public String getViewRootPathAndCreateHViewGroup(View view, Activity callAct) {
        if(view ==null) return "";
        Object tagObj = view.getTag(ConstFile.TAG_KEY);
        // instanceof also rejects null. A ViewTag of TAG_TYPE_IGNORED marks the whole subtree as
        // ignored.
        if(tagObj != null && tagObj instanceof ViewTag && ((ViewTag) tagObj).tagType == ConstFile.TAG_TYPE_IGNORED){
            return "/Ignored";
        }
        String ret = "";
        if(view.hashCode() == decorViewHashCode) {
            ret = DecorViewHelper.getDefaultRootPath();
        }else {
            ret = DecorViewHelper.getRootPath(view);
        }
        if(!"/CustomWindow".equals(ret) && view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            // Only a root that is not yet wrapped and has children is wrapped.
            if(DecorViewHelper.getRootHViewGroup(root) == null && root.getChildCount () > 0) {
                try {
                    //mActWeak.get() 可能为空
                    if(callAct ==null)
                        createHViewGroup(root, ret, mActWeak.get().getClass().getSimpleName());
                    else
                        createHViewGroup(root, ret, callAct.getClass().getSimpleName());
                }catch (Exception e){
                    e.printStackTrace();
                    CYIO.ignoredView((ViewGroup) view);
                }
            }
        }
        return  ret;
    }

    private HViewGroup createHViewGroup(View decorView, String root, String name) {
        HViewGroup hViewGroup;
        // "/PopupWindow" roots get a PHViewGroup, all others a plain HViewGroup, both bound to the
        // activity in mActWeak.
        if (root.equals("/PopupWindow")) {
            hViewGroup = new PHViewGroup(mActWeak.get(), (ViewGroup)decorView, name);
        } else {
            hViewGroup = new HViewGroup(mActWeak.get(), (ViewGroup)decorView, name);
        }
        return hViewGroup;
    }

    public int getCurActDecorViewHash() {
        return decorViewHashCode;
    }

    /**
     * Example: A started (1), B started (2), A stopped (1), so the app still counts as foreground
     * until B stops too.
     */
    public boolean isRunningForeground() {
        return refActCount != 0;
    }

    public Context getContext () {
        return mCtx;
    }

    private boolean hasActivity(Activity activity) {
        LogUtil.i(TAG, "=================numActivity===--------------hasActivity-----------" + mCyconfig.getPageCount());
        // True when the page count is above 1.
        return mCyconfig.getPageCount() > 1;
    }

    /**
     * Wraps one ActionStruct as a click or an impression event; sendActionEvent then stamps it
     * with the current page name and time.
     */
    public void sendActionLog (String xpath, String content, boolean isClick) {
        ActionStruct action = new ActionStruct();
        action.xpath = xpath;
        action.curTime = System.currentTimeMillis();
        action.content = content;
        List<ActionStruct> actions = Collections.singletonList(action);
        ActionEvent event;
        if(isClick) {
            event = ActionEvent.createClickEvent();
        } else {
            event = ActionEvent.createImpressionEvent();
        }
        event.actionStructs = actions;
        sendActionEvent(event);
    }

    /**
     * Held strongly and replaced only on the next resume, so it can return an activity that is
     * paused or stopped.
     */
    public Activity getActivity () {
        return mCurActivity;
    }

    public boolean isStartApp() {
        return isStartApp;
    }



    private ActivityPageListener actPageListener;

    public ActivityPageListener getActPageListener() {
        return actPageListener;
    }

    public void setActPageListener(ActivityPageListener actPageListener) {
        this.actPageListener = actPageListener;
    }
}
