/*
 * Routes many unrelated callback roles through one class: the integer type chosen at construction
 * picks the branch, and the single param field holds the object that branch works on. The same
 * instance can be registered as an OkHttp callback, authenticator or event-listener factory, a
 * Gson serialization context or object constructor, an OAID listener, or an ad SDK listener. Each
 * override casts param to the holder type its branch expects, so a type code paired with the wrong
 * param fails with ClassCastException only when the callback fires. Ad listeners pack results into
 * a SparseArray under fixed integer keys and pass it to the holder's callback, while network
 * callbacks post work to an activity's handler.
 */
package app.callback

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View

import app.ad.AdBanner

import app.binder.OaidBinderProxy
import app.binder.OaidBinderV1
import app.binder.OaidBinderV2

import app.config.ConfigWrapper

import app.device.DeviceInfoCallback
import app.device.ReadyConfig

import app.handler.MessageHandlerCallback

import app.holder.ActivityHolder
import app.holder.ChooseHolder
import app.holder.ResponseHolder

import app.listener.ActionListener
import app.listener.LifecycleListener

import app.net.GsonHolder

import app.oaid.ImeiReader
import app.oaid.OaidException

import app.splash.DeviceInfoErrorRunnable
import app.splash.NetworkErrorAltDialog
import app.splash.StartupTask
import app.splash.UpgradeDialogRunnable

import app.storage.FileLocator

import app.threads.NamedThreadFactory

import com.byazt.gbp.hk
import com.byazt.gc.e_2
import com.byazt.kri.au
import com.byazt.kri.qu
import com.byazt.mp.ra
import com.byazt.te.bm
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity
import com.example.wzcxd2b.exam.db.ExamDatabase
import com.example.wzcxd2b.idimage.ChooseActivity
import com.example.wzcxd2b.idimage.SaveActivity
import com.example.wzcxd2b.manage.MyApplication
import com.example.wzcxd2b.ui.WelcomeLogoActivity
import com.bumptech.glide.g_2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonSerializationContext
import com.kwad.sdk.glide.framesequence.a_2
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.umeng.commonsdk.listener.OnGetOaidListener

import ad.callback.adapter.AdWrapper
import ad.callback.adapter.AdErrorWrapper
import ad.callback.adapter.ExpressAdHolder
import ad.callback.adapter.InterstitialAdHolder
import ad.callback.adapter.NativeAdHolder
import ad.callback.adapter.NativeAdItem
import ad.callback.adapter.NativeAdListener
import ad.callback.adapter.VideoAdHolder

import sequence.SequenceLogger

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import java.net.UnknownHostException
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import org.json.JSONObject

/**
 * param is mutable and exposed as a plain field, so Java callers can set or replace it after
 * construction. Type codes checked in the code below are 3, 8, 10, 15, 22, 26 and 27; 6, 20, 24
 * and 25 are set only by the secondary constructors.
 */
class DispatchCallback(val type: Int, @JvmField var param: Any?) :
    bm, DeviceInfoCallback, JsonSerializationContext,
    JsonDeserializationContext, Callback, LifecycleListener, ActionListener,
    EventListener.Factory, OnGetOaidListener, Authenticator, OaidBinderProxy,
    NativeADUnifiedListener, UnifiedInterstitialADListener, NativeExpressMediaListener {

    /**
     * Leaves param null, so it has to be assigned before any method that casts it is called.
     */
    constructor(type: Int, value: Boolean) : this(type, null)

    /**
     * Type 6 stores the exam record DAO taken from the database singleton; no method in this class
     * branches on 6.
     */
    constructor(context: Context) : this(
        6,
        param = ExamDatabase.getInstance(context).examRecordDao()
    )

    /**
     * HashMap copies the entries of builder.a when the object is built, so later changes to
     * builder.a do not show through the read-only map kept in param.
     */
    constructor(builder: g_2) : this(
        25, Collections.unmodifiableMap(
            HashMap(
                builder.a
            )
        )
    )

    /**
     * For every type except 20, param becomes a fresh Any and a main-looper Handler is built with
     * a MessageHandlerCallback that refers back to this; the Handler itself is not kept in a field
     * here.
     */
    constructor(type: Int) : this(type, null) {
        if (type != 20) {
            param = Any()
            Handler(
                Looper.getMainLooper(),
                MessageHandlerCallback(0, this)
            )
        } else {
            // authenticate falls back to this resolver when the route gives no DNS.
            param = Dns.SYSTEM
        }
    }

    /**
     * Type 24 holds a pool with no core threads and no practical upper limit. The SynchronousQueue
     * stores nothing, so each task either goes to an idle thread or starts a new one, and idle
     * threads exit after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        24, ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    )

    companion object {
        // Volatile, so a value written on one thread is seen by readers on other threads; obj
        // below has no such guarantee.
        @JvmField
        @Volatile
        var instance: DispatchCallback? = null

        @JvmField
        var obj: DispatchCallback? = null

        @JvmStatic
        @Throws(UnknownHostException::class)
        fun resolveProxyAddress(proxy: Proxy, url: HttpUrl, dns: Dns): InetAddress {
            return when (proxy.type()) {
                Proxy.Type.DIRECT -> dns.lookup(url.host).first()
                else -> (proxy.address() as InetSocketAddress).address
            }
        }
    }

    override fun bm(view: View?) {

    }

    /**
     * Handles only type 27. The AdWrapper is created once and kept on the holder, so this callback
     * and onADReceive hand the same wrapper to the caller; the result carries 60003 under
     * -99999987, null under -99999985 and the wrapper under 50005.
     */
    override fun onVideoCached() {
        when (type) {
            27 -> {
                SequenceLogger.log("adn onVideoCached")
                val interstitialAdHolder = param as InterstitialAdHolder
                if (interstitialAdHolder.callback == null) {
                    return
                }
                if (interstitialAdHolder.wrapper == null) {
                    val wrapper = AdWrapper(0)
                    wrapper.ad = interstitialAdHolder.interstitialAd
                    interstitialAdHolder.wrapper = wrapper
                }
                val result = SparseArray<Any?>()
                result.put(-99999987, 60003)
                result.put(-99999985, null)
                result.put(50005, interstitialAdHolder.wrapper)
                interstitialAdHolder.callback?.apply(result)
            }
            else -> {}
        }
    }

    /**
     * Delegates to the Gson instance held by the GsonHolder in param, so this works only when
     * param is a GsonHolder.
     */
    override fun serialize(src: Any?): JsonElement {
        return (param as GsonHolder).gson.toJsonTree(src)
    }

    /**
     * The int argument is not read; behaviour depends on the activity in param and its intent. If
     * the intent has no extras-bearing intent at all, nothing happens, including no finish.
     */
    override fun bm(type: Int) {
        val activity = param as TTNativePageActivity
        val intent = activity.intent
        if (intent != null) {
            val activityRef = TTNativePageActivity.N
            // The replace-dialog path runs only when the flag is set and the static weak reference
            // still holds an object; otherwise control falls through to opening a web page
            // activity.
            if (intent.getBooleanExtra("is_replace_dialog", false) &&
               activityRef?.get() != null) {
                (TTNativePageActivity.N.get() as hk).bm(false)
                (TTNativePageActivity.N.get() as hk).bm(e_2.np(
                    activity.nh_2), false)
                // Clearing the static reference keeps a later call from reaching the same object
                // again.
                TTNativePageActivity.N = null
            } else {
                // The video web page activity is chosen only when both checks on nh_2 pass; any
                // other case opens the plain web page activity.
                val targetIntent: Intent = if (ra.s(activity.nh_2) && e_2.j(activity.nh_2)) {
                    Intent(activity, TTVideoWebPageActivity::class.java)
                } else {
                    Intent(activity, TTWebPageActivity::class.java)
                }
                // Copies every extra from the current intent so the new activity gets the same
                // arguments.
                targetIntent.putExtras(intent)
                try {
                    qu.bm(activity.g, targetIntent, null)
                } catch (t: Throwable) {
                    au.qu("TTNativePageActivity", t)
                }
            }
            // Reached on both branches, so the current activity always closes once its intent is
            // present.
            activity.finish()
        }
    }

    override fun serialize(src: Any?, typeOfSrc: Type?): JsonElement {
        return (param as GsonHolder).gson.toJsonTree(src, typeOfSrc)
    }

    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) {

    }

    /**
     * Type 22 reads through OaidBinderV1 and any other type through OaidBinderV2. OaidException
     * and RemoteException pass through unchanged, and every other exception is wrapped in
     * OaidException, so callers only need to handle those two types.
     */
    @Throws(RemoteException::class)
    override fun readId(binder: IBinder): String {
        when (type) {
            22 -> try {
                return (param as OaidBinderV1).fetchId(binder)
            } catch (e: OaidException) {
                throw e
            } catch (e: RemoteException) {
                throw e
            } catch (e: Exception) {
                throw OaidException(e)
            }
            else -> try {
                return (param as OaidBinderV2).fetchId(binder)
            } catch (e: OaidException) {
                throw e
            } catch (e: RemoteException) {
                throw e
            } catch (e: Exception) {
                throw OaidException(e)
            }
        }
    }

    @Throws(UnknownHostException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val challenges = response.challenges()
        val request = response.request
        val url = request.url
        // A 407 means the proxy asked for credentials, which changes both the host asked about and
        // the header written.
        val proxyAuthorization = response.code == 407
        val proxy = route?.proxy ?: Proxy.NO_PROXY
        for (challenge in challenges) {
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) {
                continue
            }
            // Type 20 instances carry Dns.SYSTEM in param for this fallback.
            val dns = route?.address?.dns ?: param as Dns
            val auth: PasswordAuthentication? = if (proxyAuthorization) {
                // Proxy credentials are requested for the proxy's host and port, not the target
                // URL's.
                val proxyAddress = proxy.address() as InetSocketAddress
                java.net.Authenticator.requestPasswordAuthentication(
                    proxyAddress.hostName, resolveProxyAddress(proxy, url, dns),
                    proxyAddress.port, url.scheme, challenge.realm, challenge.scheme,
                    url.toUrl(), java.net.Authenticator.RequestorType.PROXY
                )
            } else {
                java.net.Authenticator.requestPasswordAuthentication(
                    url.host, resolveProxyAddress(proxy, url, dns),
                    url.port, url.scheme, challenge.realm, challenge.scheme,
                    url.toUrl(), java.net.Authenticator.RequestorType.SERVER
                )
            }
            if (auth != null) {
                val credentialHeader = if (proxyAuthorization) "Proxy-Authorization" else "Authorization"
                // The password char array is turned into a String and encoded with the charset the
                // challenge declared.
                val credential = Credentials.basic(auth.userName, String(auth.password), challenge.charset)
                return request.newBuilder()
                    .header(credentialHeader, credential)
                    .build()
            }
        }
        return null
    }

    /**
     * Every call gets the same listener object from param, so it sees events from all calls.
     */
    override fun create(call: Call): EventListener {
        return param as EventListener
    }

    /**
     * Like serialize, this needs a GsonHolder in param.
     */
    override fun <T> deserialize(
        json: JsonElement?,
        typeOfT: Type?
    ): T {
        return (param as GsonHolder).gson.fromJson(json, typeOfT)
    }

    /**
     * Only a null or empty OAID leads on to ensureDeviceId; a non-empty one causes no action here.
     */
    fun onOaidResult(oaid: String?) {
        if (TextUtils.isEmpty(oaid)) {
            OaidException("OAID is empty")
            ensureDeviceId()
        }
    }

    /**
     * Looks for an existing id in a fixed order: Android ID, then the GUID_uuid system setting,
     * then the first line of the located file, then the uuid entry in the GUID preferences. Only
     * when all are empty is a random UUID created and written to preferences, the system setting
     * and the file. The method returns nothing; its effect is only this storage.
     */
    fun ensureDeviceId() {
        val myApplication: MyApplication? = param as MyApplication?
        var androidId: String? = if (myApplication == null) null
        else Settings.Secure.getString(myApplication.contentResolver, Settings.Secure.ANDROID_ID)
        // A null Android ID and one fixed value are both treated as missing.
        if (androidId == null || "9774d56d682e549c" == androidId) {
            androidId = ""
        }
        // A usable Android ID ends the method, so no GUID is read or written.
        if (!TextUtils.isEmpty(androidId)) {
            return
        }

        var guid: String? = if (myApplication == null) ""
        else Settings.System.getString(myApplication.contentResolver, "GUID_uuid")
        if (TextUtils.isEmpty(guid)) {
            guid = ""
            val fp: File? = myApplication?.let { FileLocator.locate(it) }
            if (fp != null) {
                try {
                    // Only the first line is read; an empty file yields null, which isEmpty treats
                    // as empty, and any read error also leaves the value empty.
                    guid = BufferedReader(FileReader(fp)).use { it.readLine() }
                } catch (e: Exception) {
                    guid = ""
                }
            }
        }

        val guidValue = if (TextUtils.isEmpty(guid)) {
            myApplication?.getSharedPreferences("GUID", Context.MODE_PRIVATE)?.getString("uuid", "") ?: ""
        } else {
            guid
        }

        if (TextUtils.isEmpty(guidValue)) {
            val newId = UUID.randomUUID().toString()
            myApplication?.getSharedPreferences("GUID", Context.MODE_PRIVATE)?.edit()
                ?.putString("uuid", newId)?.apply()
            // Writing system settings needs the WRITE_SETTINGS grant that canWrite checks; any
            // failure is ignored, since preferences and the file keep a copy.
            if (myApplication != null && Settings.System.canWrite(myApplication)) {
                try {
                    Settings.System.putString(myApplication.contentResolver, "GUID_uuid", newId)
                } catch (e: Exception) {
                }
            }
            val fp: File? = myApplication?.let { FileLocator.locate(it) }
            if (fp != null) {
                try {
                    // FileWriter creates or truncates the file before the lambda runs, so the file
                    // holds only the new id.
                    BufferedWriter(FileWriter(fp)).use { writer ->
                        if (!fp.exists()) {
                            fp.createNewFile()
                        }
                        writer.write(newId)
                        writer.flush()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Type 8 shows the picker launcher of the ChooseActivity; any other type opens the camera.
     */
    fun onChooseAction() {
        when (type) {
            8 -> {
                val photoChooser = (param as ChooseHolder).chooseActivity.pickerLauncher
                photoChooser.show()
            }
            else -> {
                (param as ChooseHolder).chooseActivity.openCamera()
            }
        }
    }

    /**
     * Type 3 calls a no-arg constructor kept in param. An exception thrown inside the constructor
     * is rethrown as the cause of a RuntimeException, and an access failure becomes an
     * AssertionError.
     */
    override fun construct(): Any {
        when (type) {
            3 -> {
                val constructor = param as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }
            else -> {
                // For any other type, param must be a parameterized EnumSet type. For
                // EnumSet<TimeUnit> the argument is TimeUnit::class.java and an empty set of that
                // enum is returned; a wildcard, type variable or raw type gives JsonIOException.
                val type = param as Type
                if (type is ParameterizedType) {
                    val typeArg = type.actualTypeArguments[0]
                    if (typeArg is Class<*>) {
                        // The enum type is erased at runtime; the cast only satisfies EnumSet's bound.
                        @Suppress("UNCHECKED_CAST")
                        return EnumSet.noneOf(typeArg as Class<TimeUnit>)
                    } else {
                        throw JsonIOException("Invalid EnumSet type: $type")
                    }
                } else {
                    throw JsonIOException("Invalid EnumSet type: $type")
                }
            }
        }
    }

    /**
     * Reads the callback from the wrapper, not the holder. The interstitial wrapper exists only
     * after onVideoCached or onADReceive, and the express wrapper only after onADReceive, so
     * earlier clicks are dropped.
     */
    override fun onADClicked() {
        when (type) {
            27 -> {
                SequenceLogger.log("onADClicked")
                val wrapper = (param as InterstitialAdHolder).wrapper
                if (wrapper?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                // The click code 60004 and the two keys go to a_2.h together with the array, which
                // is then passed to the wrapper's callback.
                a_2.h(60004, result, -99999987, -99999985, Void::class.java)
                wrapper.callback?.apply(result)
            }
            else -> {
                SequenceLogger.log("onADClicked")
                val wrapper = (param as ExpressAdHolder).wrapper
                if (wrapper?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                a_2.h(60004, result, -99999987, -99999985, Void::class.java)
                wrapper.callback?.apply(result)
            }
        }
    }

    /**
     * Same path as onADClicked, with code 60006; it too needs a wrapper already made by the
     * receive callbacks.
     */
    override fun onADClosed() {
        when (type) {
            27 -> {
                SequenceLogger.log("onADClose")
                val element = (param as InterstitialAdHolder).wrapper
                if (element?.callback == null) {
                    return
                }
                val value = SparseArray<Any?>()
                a_2.h(60006, value, -99999987, -99999985, Void::class.java)
                element.callback?.apply(value)
            }
            else -> {
                SequenceLogger.log("onADClose")
                val wrapper = (param as ExpressAdHolder).wrapper
                if (wrapper?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                a_2.h(60006, result, -99999987, -99999985, Void::class.java)
                wrapper.callback?.apply(result)
            }
        }
    }

    /**
     * Same path again with code 60009 for both the interstitial and express holders.
     */
    override fun onADExposure() {
        when (type) {
            27 -> {
                SequenceLogger.log("onADExposure")
                val element = (param as InterstitialAdHolder).wrapper
                if (element?.callback == null) {
                    return
                }
                val resultData = SparseArray<Any?>()
                a_2.h(60009, resultData, -99999987, -99999985, Void::class.java)
                element.callback?.apply(resultData)
            }
            else -> {
                SequenceLogger.log("onADExposure")
                val expressAdHolder = param as ExpressAdHolder
                val wrapper = expressAdHolder.wrapper
                if (wrapper?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                a_2.h(60009, result, -99999987, -99999985, Void::class.java)
                wrapper.callback?.apply(result)
            }
        }
    }

    /**
     * Interstitial instances ignore this event; express instances send code 60012 through their
     * wrapper's callback.
     */
    override fun onADLeftApplication() {
        when (type) {
            27 -> {
            }
            else -> {
                SequenceLogger.log("onADLeftApplication")
                val element = (param as ExpressAdHolder).wrapper
                if (element?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                a_2.h(60012, result, -99999987, -99999985, Void::class.java)
                element.callback?.apply(result)
            }
        }
    }

    /**
     * Every list entry becomes a NativeAdItem that starts not loaded and has its own
     * NativeAdListener. The callback gets 60000 under -99999987, null under -99999985 and the item
     * list under 50015. A null list or missing callback sends nothing, while an empty list still
     * sends an empty item list.
     */
    override fun onADLoaded(nativeADData: MutableList<NativeUnifiedADData>?) {
        SequenceLogger.log("onADLoaded native list = " + nativeADData + " list.size = " + (nativeADData?.size
            ?: 0))
        val holder = param as NativeAdHolder
        if (holder.callback == null || nativeADData == null) {
            return
        }
        val adResult = SparseArray<Any?>()
        adResult.put(-99999987, 60000)
        adResult.put(-99999985, null)
        val itemList = ArrayList<NativeAdItem>(nativeADData.size)
        for (adData in nativeADData) {
            val nativeItem = NativeAdItem()
            nativeItem.loaded = false
            nativeItem.listener = NativeAdListener(nativeItem)
            nativeItem.data = adData
            itemList.add(nativeItem)
        }
        adResult.put(50015, itemList)
        holder.callback?.apply(adResult)
    }

    /**
     * Interstitial instances ignore this event; express instances send 60011 through their
     * wrapper's callback.
     */
    override fun onADOpened() {
        when (type) {
            27 -> {
            }
            else -> {
                SequenceLogger.log("onADOpened")
                val holder = param as ExpressAdHolder
                val wrapper = holder.wrapper
                if (wrapper?.callback == null) {
                    return
                }
                val result = SparseArray<Any?>()
                a_2.h(60011, result, -99999987, -99999985, Void::class.java)
                wrapper.callback?.apply(result)
            }
        }
    }

    /**
     * Creates the wrapper on first receipt, with 0 for an interstitial and 1 for an express ad,
     * and keeps it on the holder. The later click, close and exposure callbacks depend on it. Both
     * branches send 60008 with the wrapper under 50005.
     */
    override fun onADReceive() {
        when (type) {
            27 -> {
                SequenceLogger.log("adn onADReceive")
                val element = param as InterstitialAdHolder
                if (element.callback == null) {
                    return
                }
                if (element.wrapper == null) {
                    val wrapper = AdWrapper(0)
                    wrapper.ad = element.interstitialAd
                    element.wrapper = wrapper
                }
                val data = SparseArray<Any?>()
                data.put(-99999987, 60008)
                data.put(-99999985, null)
                data.put(50005, element.wrapper)
                element.callback?.apply(data)
            }
            else -> {
                SequenceLogger.log("adn onADReceive")
                val holder = param as ExpressAdHolder
                if (holder.callback == null) {
                    return
                }
                if (holder.wrapper == null) {
                    val wrapper = AdWrapper(1)
                    wrapper.ad = holder.ad
                    holder.wrapper = wrapper
                }
                val resultData = SparseArray<Any?>()
                resultData.put(-99999987, 60008)
                resultData.put(-99999985, null)
                resultData.put(50005, holder.wrapper)
                holder.callback?.apply(resultData)
            }
        }
    }

    /**
     * Type 10 sends what 0 to the chooser activity's handler, the same message onResponse sends
     * after each response. Other types post NetworkErrorAltDialog to the welcome activity's main
     * handler, which requires the ReadyConfig activity to be a WelcomeLogoActivity.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (type) {
            10 -> {
                val holder = param as ResponseHolder
                val chooseActivity = holder.activityHolder.activity
                val handler = chooseActivity.handler
                val message = handler.obtainMessage(0)
                message.sendToTarget()
            }
            else -> {
                val wrapper = param as ConfigWrapper
                ((wrapper.config as ReadyConfig).activity as WelcomeLogoActivity).mainHandler.post(
                    NetworkErrorAltDialog(
                        this
                    )
                )
            }
        }
    }

    /**
     * A non-empty OAID is used on its own. Otherwise the IMEI is used, and if that is empty too,
     * adMode is set to -1 and an error runnable is posted to the main thread.
     */
    override fun onGetOaid(oaid: String?) {
        val activity = (param as StartupTask).activity
        if (oaid != null && oaid.isNotEmpty()) {
            MyApplication.oaid = oaid
            activity.uploadAppInfo(oaid, "")
            return
        }

        val imei = ImeiReader.read(activity)
        if (imei.isNotEmpty()) {
            MyApplication.imei = imei
            // The OAID passed here is null or empty, since a non-empty one returned above.
            activity.uploadAppInfo(oaid, imei)
        } else {
            MyApplication.adMode = -1
            activity.mainHandler.post(DeviceInfoErrorRunnable(this))
            // adMode -1 is set before the error runnable is posted, so code on the main thread
            // sees it.
            MyApplication.reportAbnormal("设备信息异常")
        }
    }

    /**
     * Type 26 reports through a native holder, 27 through an interstitial holder and any other
     * type through an express holder. Each sends 60001, null and an AdErrorWrapper under 50006 to
     * the holder's own callback, not a wrapper's, so failures are reported even before any wrapper
     * exists.
     */
    override fun onNoAD(adError: AdError) {
        when (type) {
            26 -> {
                SequenceLogger.log("onNoAD adError = $adError")
                val holder = param as NativeAdHolder
                if (holder.callback == null) {
                    return
                }
                val data = SparseArray<Any?>()
                data.put(-99999987, 60001)
                data.put(-99999985, null)
                data.put(50006, AdErrorWrapper(adError))
                holder.callback?.apply(data)
            }
            27 -> {
                SequenceLogger.log("adnOnError adError = $adError")
                val holder = param as InterstitialAdHolder
                if (holder.callback == null) {
                    return
                }
                val data = SparseArray<Any?>()
                data.put(-99999987, 60001)
                data.put(-99999985, null)
                data.put(50006, AdErrorWrapper(adError))
                holder.callback?.apply(data)
            }
            else -> {
                SequenceLogger.log("adnOnError adError = $adError")
                val helper = param as ExpressAdHolder
                if (helper.callback == null) {
                    return
                }
                val data = SparseArray<Any?>()
                data.put(-99999987, 60001)
                data.put(-99999985, null)
                data.put(50006, AdErrorWrapper(adError))
                helper.callback?.apply(data)
            }
        }
    }

    override fun onRenderFail() {
    }

    override fun onRenderSuccess() {
    }

    /**
     * Type 10 handles the image generation reply; any other type handles the device check for the
     * welcome screen.
     */
    override fun onResponse(call: Call, response: Response) {
        when (type) {
            10 -> {
                val holder: ActivityHolder = (param as ResponseHolder).activityHolder
                // The body is read fully and the response closed before parsing, so the connection
                // is released even if the JSON is invalid.
                val bodyString = response.body!!.string()
                response.close()
                try {
                    val jsonObject = JSONObject(bodyString)
                    if (jsonObject.getInt("status") == 200) {
                        val data = jsonObject.getJSONObject("data")
                        // A data object with two keys or fewer is ignored, but the finally block
                        // still sends its message.
                        if (data.length() <= 2) {
                            return
                        }
                        val image = data.getString("image")
                        Log.e("image", image)
                        if (image.isEmpty()) {
                            AdBanner.showMessage("证件照可塑图形生成失败，请重试")
                        } else {
                            // The image URL is passed to SaveActivity through a static field on
                            // ChooseActivity, not through the intent.
                            ChooseActivity.imageUrl = image
                            holder.activity.startActivity(
                                Intent(
                                    holder.activity,
                                    SaveActivity::class.java
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block sends what 0 on every outcome, including the early return
                    // and parse errors, matching onFailure so the chooser always gets one message
                    // per request.
                    val chooseActivity = holder.activity
                    val handler = chooseActivity.handler
                    val msg = handler.obtainMessage(0)
                    msg.sendToTarget()
                }
            }
            else -> {
                // isSuccessful is true only for 2xx codes.
                val isSuccessful = response.isSuccessful
                val config = (param as ConfigWrapper).config as ReadyConfig
                if (isSuccessful) {
                    MyApplication.ecpmEnabled = true
                    // config.imei and config.oaid must both be Strings. An empty IMEI makes the
                    // report use the OAID under the oaid label, otherwise the IMEI under the imei
                    // label.
                    val isImeiEmpty = (config.imei as String).isEmpty()
                    val id = if (isImeiEmpty) config.oaid as String else config.imei as String
                    (config.activity as WelcomeLogoActivity).reportDeviceInfo(if (isImeiEmpty) "oaid" else "imei", id)
                } else {
                    (config.activity as WelcomeLogoActivity).mainHandler.post(UpgradeDialogRunnable(this))
                    MyApplication.reportAbnormal("双点接口未启动")
                }

                response.close()
            }
        }
    }

    /**
     * Sends 60005 through the helper to the video holder's callback; nothing happens when no
     * callback is set.
     */
    override fun onVideoComplete(nativeExpressADView: NativeExpressADView?) {
        SequenceLogger.log("onVideoComplete nativeExpressADView = $nativeExpressADView")
        val holder = param as VideoAdHolder
        if (holder.callback == null) {
            return
        }
        val data = SparseArray<Any?>()
        a_2.h(60005, data, -99999987, -99999985, Void::class.java)
        holder.callback?.apply(data)
    }

    /**
     * Unlike the other error paths, Void::class.java is stored under -99999985 instead of null,
     * and the error may be null inside its wrapper.
     */
    override fun onVideoError(
        nativeExpressADView: NativeExpressADView?,
        adError: AdError?
    ) {
        SequenceLogger.log("onVideoError nativeExpressADView = $nativeExpressADView adError = $adError")
        val holder = param as VideoAdHolder
        if (holder.callback == null) {
            return
        }
        val result = SparseArray<Any?>()
        result.put(-99999987, 60010)
        result.put(-99999985, Void::class.java)
        result.put(50006, AdErrorWrapper(adError))
        holder.callback?.apply(result)
    }

    /**
     * This and the remaining video lifecycle callbacks do nothing, so only completion and errors
     * reach the holder.
     */
    override fun onVideoInit(nativeExpressADView: NativeExpressADView?) {

    }

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView?) {

    }

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView?) {

    }

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView?) {

    }

    override fun onVideoPause(nativeExpressADView: NativeExpressADView?) {

    }

    override fun onVideoReady(nativeExpressADView: NativeExpressADView?, l: Long) {

    }

    override fun onVideoStart(nativeExpressADView: NativeExpressADView?) {

    }

    /**
     * Type 15 shows param inside angle brackets, so "abc" becomes <abc> and a null param becomes
     * <null>; every other type uses the default Object text.
     */
    override fun toString(): String {
        when (type) {
            15 -> return (param as String? ?: "null").let { "<" + it + '>' }
        }
        return super.toString()
    }
}
