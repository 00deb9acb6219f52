/*
 * Copies server app properties into local storage. handle creates the three stores and asks
 * PropertiesManager for the properties. The answers arrive as EventBus events and are handled by
 * the onEvent overloads, which receive nothing unless attach has registered this handler. The main
 * properties event records update prompts, requests the text, popup and subway syncs, and writes
 * settings to PrefsStore. The follow-up events save popups, texts and subway lines, with per-item
 * writes running as tasks on the DB pool that read the store fields from this handler.
 */
package unnamed;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.quatavik.phone.android.bean.AppPopup;
import com.quatavik.phone.android.bean.AppProperties;
import com.quatavik.phone.android.bean.AppText;
import com.quatavik.phone.android.bean.HouseTag;
import com.quatavik.phone.android.bean.Picture;
import com.quatavik.phone.android.bean.SubwayLine;
import com.quatavik.phone.android.bean.pay.OrderType;
import com.quatavik.phone.android.net.response.AppPropertiesData;
import com.quatavik.phone.android.net.response.PopupPropertiesData;
import com.quatavik.phone.android.net.response.PropertiesSubwayData;
import com.quatavik.phone.android.net.response.TextPropertiesData;

import java.util.ArrayList;
import java.util.List;

public final class PropertiesSyncHandler extends BaseHandler {
    /**
     * These stores are read by SavePopupTask, SaveTextTask and SaveHouseTagTask when those tasks
     * run. handle replaces them on each call, so a task queued earlier reads whichever instance is
     * current at run time.
     */
    PopupStore popupDao;
    TextProvider textDao;
    HouseTagDao tagDao;

    private void saveHouseTags(HouseTag[] houseTags) {
        // A null or empty array queues nothing. Otherwise each tag gets its own DB-pool task
        // rather than one combined write.
        if (houseTags != null && houseTags.length > 0) {
            for (HouseTag houseTag : houseTags) {
                SaveHouseTagTask task = new SaveHouseTagTask(this, houseTag);
                ExecutorManager.getInstance().execute2(task, ThreadPoolType.DB);
            }
        }
    }

    private static void saveOrderTypes(String[] orderTypeNames) {
        // Returning before deleteAll means a null or empty list from the server leaves previously
        // stored order types untouched.
        if (orderTypeNames == null || orderTypeNames.length == 0) {
            return;
        }

        new OrderTypeProvider();
        OrderTypeProvider.deleteAll();

        // After the delete, each name is written with its own insert call through the content
        // resolver.
        for (String orderTypeName : orderTypeNames) {
            OrderType orderType = new OrderType();
            orderType.setOrderTypeName(orderTypeName);
            ContentResolver contentResolver = ViewUtils.getContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("orderTypeName", orderType.getOrderTypeName());
            contentResolver.insert(OrderTypeProvider.contentUri, values);
        }
    }

    @Override
    public final void stop() {
        // Guarded so stop can run twice, or before attach, without calling unregister on a handler
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.stop();
    }

    @Override
    public final void attach(Service service) {
        super.attach(service);
        // The check keeps a second attach from registering this handler again, which EventBus
        // rejects. 0 is passed as the subscriber priority.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 0);
        }
    }

    @Override
    public final void handle(Intent intent, int startId) {
        super.handle(intent, startId);
        // Fresh stores are set before the request goes out, so the response handlers and the tasks
        // they queue find them.
        popupDao = new PopupStore();
        textDao = new TextProvider();
        tagDao = new HouseTagDao();

        // The answer is handled by the AppPropertiesData onEvent below.
        PropertiesManager.getInstance().requestAppProperties();
    }

    public final void onEvent(AppPropertiesData response) {
        // A failed response, or one without properties, changes nothing.
        if (RequestManager.isSuccess(response)) {
            AppProperties appProperties = response.getProperties();
            if (appProperties != null) {
                String localAppVersion = AppUtils.getVersionName();
                String recommendedAppVersion = appProperties.getRecommendedAndroidAppVersion();
                Long recommendedInterval = appProperties.getAndroidRecommendedInterval();
                Logger.debug(tag, "localAppVersion:" + localAppVersion);
                Logger.debug(tag, "recommendedAppVersion:" + recommendedAppVersion);

                // Time in milliseconds of the last recommended-update prompt, written by the
                // branch below.
                Long recommendUpdateTimeSpan = PrefsStore.getLong2("laset_recommend_version");

                // Recommend an update only when the server version is newer than the installed one
                // and more than recommendedInterval milliseconds have passed since the last
                // prompt. For example, with the last prompt at 1,000,000, an interval of
                // 86,400,000 and now at 50,000,000, the gap is 49,000,000, so there is no prompt.
                if (recommendedAppVersion != null && AppUtils.compareVersions(recommendedAppVersion, localAppVersion) > 0
                        && System.currentTimeMillis() - recommendUpdateTimeSpan > recommendedInterval
                ) {       // 提醒用户更新
                    PrefsStore.putBoolean("need_recommend_update", true);
                    // Saving the current time restarts the interval, so the next prompt waits
                    // another full recommendedInterval.
                    PrefsStore.putLong("laset_recommend_version", System.currentTimeMillis());
                    PrefsStore.putString("androidAppUrl", appProperties.getAndroidAppUrl());
                    PrefsStore.putString("recommendedUpdateTitle", appProperties.getRecommendedAndroidAppUpdateTitle());
                    PrefsStore.putString("recommendedUpdateContent", appProperties.getRecommendedAndroidAppUpdateContent());
                }

                // 检测是否需要强制用户更新
                String localAppVersion2 = AppUtils.getVersionName();
                String supportedAppVersion = appProperties.getSupportedAndroidAppVersion();
                Logger.debug(tag, "localAppVersion:" + localAppVersion2);
                Logger.debug(tag, "supportedAppVersion:" + supportedAppVersion);
                // The forced-update check runs independently of the recommendation. If both apply,
                // each keeps its own title and content, and androidAppUrl is written twice with
                // the same value.
                if (supportedAppVersion != null && AppUtils.compareVersions(supportedAppVersion, localAppVersion2) > 0) { // 低于支持版本
                    PrefsStore.putBoolean("need_support_update", true);
                    PrefsStore.putString("androidAppUrl", appProperties.getAndroidAppUrl());
                    PrefsStore.putString("supportedUpdateTitle", appProperties.getSupportedAndroidAppUpdateTitle());
                    PrefsStore.putString("supportedUpdateContent", appProperties.getSupportedAndroidAppUpdateContent());
                }

                String textVersion = appProperties.getTextVersion();
                // A non-empty text version requests a text sync, answered by a TextPropertiesData
                // event, and then stores the version as an int. A non-numeric version makes
                // parseInt throw, which ends this method before the later settings are saved.
                if (!TextUtils.isEmpty(textVersion)) {
                    PrefsStore.getInt2("text_version");
                    PropertiesManager.getInstance().syncTextProperties(0);
                    PrefsStore.putInt("text_version", Integer.parseInt(textVersion));
                }

                String popupVersion = appProperties.getPopupVersion();
                // Popups follow the same pattern. Their data comes back as a PopupPropertiesData
                // event.
                if (!TextUtils.isEmpty(popupVersion)) {
                    PrefsStore.getInt2("popup_version");
                    PropertiesManager.getInstance().syncPopupProperties();
                    PrefsStore.putInt("popup_version", Integer.parseInt(popupVersion));
                }

                saveOrderTypes(appProperties.getOrderTypeNames());
                PrefsStore.putString("support_num", appProperties.getSupportPhone());
                // House tags are saved on the DB pool, so they may not be stored yet when this
                // method returns.
                saveHouseTags(appProperties.getHouseTags());

                // 开屏广告
                String splashImageUrl = appProperties.getAndroidStartingAdImg();
                // An empty splash address clears the stored splash file name. Otherwise the image
                // is fetched at screen width and height, and SplashImageSubscriber saves it and
                // stores its file name.
                if (TextUtils.isEmpty(splashImageUrl)) {
                    PrefsStore.putString("ad_splash_url", "");
                } else {
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(
                            AppUtils.buildImageUrl(splashImageUrl, 0, GlobalParams.screenWidth, GlobalParams.screenHeight)
                    )).build();
                    // The double cast lets a subscriber typed for CloseableBitmap subscribe to the
                    // pipeline's CloseableImage results. UiThreadImmediateExecutorService delivers
                    // the callbacks on the UI thread.
                    ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(request, this).subscribe((DataSubscriber<CloseableReference<CloseableImage>>) (DataSubscriber) new SplashImageSubscriber(this, splashImageUrl), UiThreadImmediateExecutorService.getInstance());
                }

                // These settings are written unconditionally, unlike the guarded entries below.
                PrefsStore.putString("static_resource_domain", appProperties.getStaticResourceDomain());
                PrefsStore.putBoolean("rapid_verify_switch", appProperties.isRapidVerifySwitch());
                PrefsStore.putLong("rapid_verify_amount", appProperties.getRapidVerifyAmount());
                Picture rapidVerifyPicture = appProperties.getRapidVerifyPicture();
                if (rapidVerifyPicture != null) {
                    // The picture is kept as its Gson JSON text and stored only when present.
                    PrefsStore.putString("rapid_verify_picture", new Gson().toJson(rapidVerifyPicture));
                }

                // 默认搜索点
                String defaultSearchPosition = appProperties.getDefaultMapSearchPosition();
                if (!TextUtils.isEmpty(defaultSearchPosition)) {
                    PrefsStore.putString("default_map_search_position", defaultSearchPosition);
                }

                // 全局的paymentTypes
                Integer[] paymentTypes = appProperties.getAndroidPaymentTypes();
                Integer[] recommendPaymentTypes = appProperties.getAndroidRecommendPaymentTypes();
                // Payment type lists are stored as JSON arrays only when non-empty, so an empty
                // list keeps the previous value.
                if (paymentTypes != null && paymentTypes.length > 0) {
                    PrefsStore.putString("payment_types", GsonUtil.getInstance().toJson(paymentTypes));
                }
                if (recommendPaymentTypes != null && recommendPaymentTypes.length > 0) {
                    PrefsStore.putString("recommend_payment_type", GsonUtil.getInstance().toJson(recommendPaymentTypes));
                }

                appProperties.getSubwayVersion();
                // The subway sync is requested on every successful properties response. Its data
                // arrives as a PropertiesSubwayData event.
                PropertiesManager.getInstance().syncPropertiesSubways(0);
            }
        }
    }

    /**
     * Replaces the stored popups: clears them all, then queues one DB task per popup that updates
     * or inserts it. popupDao is created here if handle has not run, because SavePopupTask reads
     * it.
     */
    public final void onEvent(PopupPropertiesData responseData) {
        if (RequestManager.isSuccess(responseData)) {
            if (popupDao == null) {
                popupDao = new PopupStore();
            }

            // The clear is issued on this thread before any write task is queued.
            PopupStore.clearAll();

            List<AppPopup> popupList = responseData.getPopup();
            ListUtils.printList(popupList);
            if (!ListUtils.isEmpty(popupList)) {
                for (AppPopup appPopup : popupList) {
                    SavePopupTask task = new SavePopupTask(this, appPopup);
                    ExecutorManager.getInstance().execute2(task, ThreadPoolType.DB);
                }
            }
        }
    }

    /**
     * Adds only the subway lines the provider does not already have by name, leaving stored lines
     * as they are. All new rows are written in one bulkInsert, then everything is read back for
     * logging.
     */
    public final void onEvent(PropertiesSubwayData response) {
        if (RequestManager.isSuccess(response)) {
            List<SubwayLine> subwayLineList = response.getSubway();
            SubwayLineProvider dao = new SubwayLineProvider();
            List<SubwayLine> toAddList = new ArrayList<>();

            for (SubwayLine subwayLine : subwayLineList) {
                String name = subwayLine.getName();
                boolean toAdd = true;
                // A line with an empty name skips the lookup and is always added. For example, if
                // the server sends A, B and C and A is stored, only B and C are inserted.
                if (!TextUtils.isEmpty(name)) {
                    SubwayLine dbSubwayLine = dao.findByName(name);
                    if (dbSubwayLine != null) {
                        toAdd = false;
                    }
                }
                if (toAdd) {
                    toAddList.add(subwayLine);
                }
            }
            if (!ListUtils.isEmpty(toAddList)) {
                ContentValues[] values = new ContentValues[toAddList.size()];

                for (int i = 0; i < toAddList.size(); i++) {
                    SubwayLine subwayLine = toAddList.get(i);
                    ContentValues val = new ContentValues();
                    val.put("name", subwayLine.getName());

                    String[] stations = subwayLine.getStations();
                    // Stations and keywords are stored as JSON text, serialized with the
                    // provider's Gson instance.
                    String stationsJson = dao.gson.toJson(stations);
                    val.put("stations", stationsJson);

                    String[] keywords = subwayLine.getKeywords();
                    String keywordsJson = dao.gson.toJson(keywords);
                    val.put("keywords", keywordsJson);

                    values[i] = val;
                }
                ContentResolver contentResolver = ViewUtils.getContext().getContentResolver();
                contentResolver.bulkInsert(SubwayLineProvider.contentUri, values);
            }

            List<SubwayLine> subwayLines = dao.getAll();
            ListUtils.printList(subwayLines, "subwayline");
        }
    }

    /**
     * Each text is saved by its own DB-pool task that updates an existing row by id or inserts a
     * new one. Unlike popups, nothing is cleared first, so stored texts missing from the response
     * stay.
     */
    public final void onEvent(TextPropertiesData responseData) {
        if (RequestManager.isSuccess(responseData)) {
            ArrayList<AppText> appTextList = responseData.getText();
            ListUtils.printList(appTextList);

            if (!ListUtils.isEmpty(appTextList)) {
                for (AppText appText : appTextList) {
                    SaveTextTask task = new SaveTextTask(this, appText);
                    ExecutorManager.getInstance().execute2(task, ThreadPoolType.DB);
                }
            }
        }
    }
}
