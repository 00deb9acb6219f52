package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatavik.phone.android.BaseApplication;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * Routes a scheme string: "tel" opens the dialer, "room107" resolves to a component in the app
 * package, and http(s) URLs open the in-app html page.
 */
public class SchemeRouter {

	private static final String TAG = SchemeRouter.class.getSimpleName();

	public static void openHtml(String url, String title) {
		openHtml(url, title, new Bundle());
	}

	public static void openHtml(String url, String title, AccessLevel acceptLevel) {
		Bundle bundle = new Bundle();
		// The url is taken as a path and ApiPaths.HOST is put in front, so pass "/a/b" rather than
		// a full URL.
		bundle.putString("url", ApiPaths.HOST + url);
		bundle.putString("title", title);
		// Stored as the lower-cased enum name, for example LOGIN becomes "login". A null level
		// leaves the key unset.
		if (acceptLevel != null) bundle.putString("authority", acceptLevel.name().toLowerCase());
		openScheme(null, "room107://html", bundle, -1);
	}

	/**
	 * Writes "url" and "title" into the caller's bundle in place, so the bundle must be non-null.
	 */
	public static void openHtml(String url, String title, Bundle bundle) {
		bundle.putString("url", ApiPaths.HOST + url);
		bundle.putString("title", title);
		openScheme(null, "room107://html", bundle, -1);
	}

	/**
	 * 路由 scheme
	 *
	 * @param srcActivity   源 Activity，可以为null
	 * @param schemeStr     目标 scheme 字符串
	 * @param requestCode   通过源 Activity 打开目标 Activity 时的请求码   >= 0 时生效，其他按照普通方式打开目标Activity
	 */
	public static boolean openScheme(Activity srcActivity, String schemeStr, int requestCode) {
		return openScheme(srcActivity, schemeStr, null, requestCode);
	}

	/**
	 * 路由 scheme
	 *
	 * @param context      上下文对象，为空时取 BaseApplication.getInstance()
	 * @param schemeStr    目标 scheme 字符串
	 * @param origBundle   信息包
	 * @param requestCode  context 为 Activity 时打开目标 Activity 的请求码   >= 0 时生效，其他按照普通方式打开目标Activity
	 */
	public static boolean openScheme(Context context, String schemeStr, Bundle origBundle, int requestCode) {
		// Returns false for null or empty input, and true for tel. For room107 it returns whatever
		// launchIntent returns. Any other scheme returns true, even when nothing is launched.
		boolean res = false;
		Logger.debug(TAG, "openScheme url:" + schemeStr);

		if(schemeStr == null) schemeStr = "";
		if (!TextUtils.isEmpty(schemeStr)) {
			Uri uri = Uri.parse(schemeStr);

			// A null context falls back to the application context. The tel intent therefore
			// carries FLAG_ACTIVITY_NEW_TASK so it can start outside an Activity.
			Context localContext = context != null ? context : BaseApplication.getInstance();
			if ("tel".equals(uri.getScheme())) {
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				localContext.startActivity(intent);
				res = true;
			}
			if (res) {
				res = true;
			} else if ("room107".equals(uri.getScheme())) {
				res = launchIntent(localContext, schemeStr, origBundle, requestCode);
			} else {
				isHttpUrl(schemeStr);
				if (isHttpUrl(schemeStr)) {
					// The html page reads its address from the bundle's "url": the link itself,
					// unless the caller put one there.
					if (origBundle == null) origBundle = new Bundle();
					if (!origBundle.containsKey("url")) origBundle.putString("url", schemeStr);
					launchIntent(localContext, "room107://html", origBundle, -1);
				}
				res = true;
			}
		}
		return res;
	}

	public static boolean openScheme(String schemeStr) {
		return openScheme(null, schemeStr, null, -1);
	}

	public static boolean openScheme(String schemeStr, Bundle origBundle) {
		return openScheme(null, schemeStr, origBundle, -1);
	}

	/**
	 * Map entries overwrite bundle keys of the same name. origBundle must be non-null whenever
	 * argMap is not empty.
	 */
	public static boolean openScheme(String schemeStr, Bundle origBundle, Map<String, String> argMap) {
		if (argMap != null && argMap.size() > 0) {
			for (Map.Entry<String, String> entry : argMap.entrySet()) {
				origBundle.putString(entry.getKey(), entry.getValue());
			}
		}
		return openScheme(null, schemeStr, origBundle, -1);
	}

	/**
	 * Copies the query parameters into the bundle, applies the access redirect, then starts
	 * matching components. Returns true only when an activity resolved.
	 */
	private static boolean launchIntent(Context context, String schemeStr, Bundle origBundle, int requestCode) {
		boolean res = false;
		if (context != null && !TextUtils.isEmpty(schemeStr)) {

			if (origBundle == null) origBundle = new Bundle();
			Logger.debug(TAG, schemeStr);
			Uri uri = Uri.parse(schemeStr);

			// 把表达式参数分配到 bundle
			for (String name : uri.getQueryParameterNames()) {
				String value = uri.getQueryParameter(name);
				if (!TextUtils.isEmpty(value)) {
					try {
						// getQueryParameter already decodes, so this decodes a second time:
						// "%2520" ends as a space and "+" becomes a space. If decoding fails, the
						// key stays unset. Query values override bundle keys of the same name.
						origBundle.putString(name, URLDecoder.decode(value, "UTF-8"));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			// 判断用户权限
			if (AccessLevel.LOGIN.equals(UrlAccessChecker.checkAccess(schemeStr, origBundle)) && !GlobalParams.isLogin2()) {
				uri = Uri.parse("room107://userLogin");
				origBundle.putString("titleType", TitleBarMode.DEFAULT_BACK.name());
				origBundle.putString("login_success_uri", schemeStr);
			} else if (AccessLevel.VERIFY.equals(UrlAccessChecker.checkAccess(schemeStr, origBundle)) && !GlobalParams.isVerified()) {
				if (GlobalParams.isLogin2()) uri = Uri.parse("room107://userVerify");
				else {
					uri = Uri.parse("room107://userLogin");
					origBundle.putString("titleType", TitleBarMode.DEFAULT_BACK.name());
					origBundle.putString("login_success_uri", schemeStr);
				}
			}

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// Resolution is limited to components of this package.
			intent.setPackage(context.getPackageName());
			if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(origBundle);

			// A matching service is started, and a matching activity is also started for the same
			// intent. The return value reflects only the activity.
			List<ResolveInfo> ris = context.getPackageManager().queryIntentServices(intent, 0);
			if (ris != null && ris.size() > 0) context.startService(intent);

			ris = context.getPackageManager().queryIntentActivities(intent, 0);
			if (ris != null && ris.size() > 0) {
				// The request code is honoured only for an Activity context with requestCode >= 0.
				if (context instanceof Activity && requestCode >= 0) {
					Logger.debug(TAG, "startActivityForResult requestCode:" + requestCode);
					((Activity) context).startActivityForResult(intent, requestCode);
				} else context.startActivity(intent);
				res = true;
			}
		}
		return res;
	}

	/**
	 * Case-insensitive prefix check. Null input throws NullPointerException.
	 */
	private static boolean isHttpUrl(String url) {
		if (url == null) throw new NullPointerException();
		return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
	}
}
