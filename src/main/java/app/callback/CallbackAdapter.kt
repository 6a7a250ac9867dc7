/*
 * Forwards callbacks from many unrelated interfaces to one of several receivers, chosen by the
 * untyped target and the integer kind fixed at construction. Each override casts target to the
 * type it needs, then calls a static helper or the target itself, usually passing the callback
 * argument along. Where several uses share one interface method (accept, invoke, the y_2 overload
 * of a, onNativeAdLoaded, onPaidEvent), kind picks the branch, and the else branch takes every
 * kind not listed. Nothing checks that target fits kind, so a mismatched pair fails with
 * ClassCastException only when the callback fires. A few methods do their own work: commitContent,
 * createTrackInfos, score and getSampleIndex.
 */
package app.callback

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.d0_2
import androidx.core.view.e_2
import androidx.core.view.f_2
import androidx.core.view.g_2
import androidx.core.view.inputmethod.InputConnectionCompat
import codec.CodecInfo
import codec.CodecScorer
import codec.CodecUtil
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.tl
import com.dallavan.core.BRateApp
import com.dallavan.core.CrsDialogFragment
import com.dallavan.core.DialogExitApp
import com.dallavan.core.PreloadNativeAdsList
import com.dallavan.core.adv2.ktx.NativeAdHolder
import com.alroren.core.bads.AdmobBannerAds
import com.alroren.core.bads.`SmartInterstitialAd$Companion$loadAdManagerInterstitialAd$1$1$1`
import com.alroren.core.bads.`SmartInterstitialAd$Companion$loadInterstitialAd$1$1$1`
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.collect.ImmutableList
import com.ironsource.a0_2
import com.ironsource.ar
import com.ironsource.e6
import com.ironsource.g6
import com.ironsource.jh
import com.ironsource.mediationsdk.p_2.c_2
import com.ironsource.o5
import com.ironsource.rc
import com.ironsource.sc
import com.ironsource.x_2
import com.ironsource.xl
import com.ironsource.y_2
import com.unity3d.ads.IUnityAdsTokenListener
import common.DeviceInfo
import common.Format
import common.MediaMetadata
import common.Metadata
import common.PlayerListener
import common.TrackGroup
import common.VideoSize
import cueencoding.CueEncoder
import exoplayer.PlayerComponent
import extractor.SampleIndexMapper
import extractor.StreamInfo
import handlers.ExceptionHandler
import inputmethod.InputContentInfo
import inputmethodimpl.InputContentInfoImpl
import kotlin.jvm.internal.B_2
import subtitle.CuesWithTiming
import subtitle.Sample
import subtitle.SubtitleExtractor
import text.CueGroup
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import transform.Transformer
import util.Consumer
import util.ListenerEvent
import util.Util

/**
 * Shared callback implementation; [kind] selects which handler a callback method forwards to
 * when several instances implement the same interface.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : ListenerEvent, Consumer, CodecScorer, TrackInfoFactory, SampleIndexMapper, Transformer, DialogExitApp.OnYesListener, CrsDialogFragment.GetAppsTask.LoadAppCallBack, NativeAd.OnNativeAdLoadedListener, OnPaidEventListener, IUnityAdsTokenListener, SynchronizationGuard.CriticalSection<Any?>, c_2, a0_2, sc, g6 {

    /**
     * kind is ignored here: target must be an o5, and z goes unchanged to o5.b.
     */
    override fun a_6(z: Boolean): e6 = o5.b(target as o5, z)

    /**
     * Kinds 1 and 4 send control to the e6 and rc helpers. Any other kind uses xl, so target must
     * have the type of the branch that kind selects.
     */
    override fun a(control: y_2): x_2 {
        return when (kind) {
            1 -> e6.k(target as e6, control)
            4 -> rc.k(target as rc, control)
            else -> xl.k(target as xl, control)
        }
    }

    override fun a(ssaEnabledModule: Boolean): rc = jh.b(target as jh, ssaEnabledModule)

    /**
     * target is cast to B_2, not to ar, and a null message is forwarded as it is.
     */
    override fun a(message: String?) = ar.b(target as B_2, message)

    /**
     * Turns content sent by an input method into a ContentInfoCompat payload and hands it to the
     * target View. Returns false when the permission request throws, otherwise true only when
     * d0_2.k gives back null for the payload.
     */
    fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        val editor = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // This flag asks for read permission on the content URI before it is handed over.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            // The permission request comes before anything is built. If it throws, the warning is
            // logged and no content reaches the view.
            try {
                (inputContentInfo.impl as InputContentInfoImpl).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (inputContentInfo.impl as InputContentInfoImpl).getInputContentInfo() as Parcelable
            // Copies opts into a new Bundle, or creates one when opts is null, so the caller's
            // bundle is not written to.
            extras = if (extras == null) Bundle() else Bundle(extras)
            // Puts the platform content info object under this key in the extras that travel with
            // the payload.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        // The clip holds one item, the content URI, labelled with the content's description.
        val clip = ClipData(
            (inputContentInfo.impl as InputContentInfoImpl).description,
            ClipData.Item((inputContentInfo.impl as InputContentInfoImpl).getContentUri())
        )
        // From Android S (API 31) onward, e_2 builds the payload. Older versions use g_2. Both tag
        // the source as an input method.
        val builder: f_2 = if (sdkInt >= Build.VERSION_CODES.S) e_2(clip, ContentInfoCompat.SOURCE_INPUT_METHOD) else g_2(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.a((inputContentInfo.impl as InputContentInfoImpl).getLinkUri())
        builder.setExtras(extras)
        return d0_2.k(editor, builder.build()) == null
    }

    /**
     * kind is ignored. Whatever cleanUp returns becomes the result of the critical section.
     */
    override fun execute(): Any? = (target as EventStore).cleanUp()

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Any kind other than 10 and 15 appends value to the target list builder, so value must
        // then be a CuesWithTiming.
        when (kind) {
            // Here target is the error and value is the handler, the reverse of the other
            // branches, where value is the data.
            10 -> {
                (target as Throwable).let {
                    (value as ExceptionHandler).handleException(it as Exception)
                }
            }

            // Every decoded chunk is kept in samples, even when it is not written. Only chunks that
            // end at or after the seek time reach the output immediately.
            15 -> with(target as SubtitleExtractor) {
                (value as CuesWithTiming).let { mediaChunk ->
                    Sample(mediaChunk.startTimeUs, CueEncoder.encode(mediaChunk.cues, mediaChunk.durationUs)).let { chunk ->
                        samples.add(chunk)
                        // -9223372036854775807L marks an unset seek time.
                        if (seekTimeUs == -9223372036854775807L || mediaChunk.startTimeUs + mediaChunk.durationUs >= seekTimeUs) writeToOutput(chunk)
                    }
                }
            }

            else -> (target as ImmutableList.Builder<Any?>).add(value as CuesWithTiming)
        }
    }

    /**
     * kind is ignored. value must be a tl, and target is passed to b_2.V as a Transformer.
     */
    override fun apply(value: Any?): Any? = b_2.V(target as Transformer, value as tl)

    /**
     * Builds one TrackInfo per track, pairing track i with supportedFormats[i]. supportedFormats
     * needs at least trackGroup.length entries or indexing throws, and an empty group yields an
     * empty list.
     */
    override fun createTrackInfos(representationIndex: Int, trackGroup: TrackGroup, supportedFormats: IntArray): ImmutableList<Any?> {
        val parameters = target as SelectionParameters
        val builder = ImmutableList.builder<Any?>()
        for (i in 0 until trackGroup.length) {
            builder.add(TrackInfo(representationIndex, trackGroup, i, parameters, supportedFormats[i]))
        }
        return builder.build()
    }

    /**
     * Scores 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative and the codec supports the format, otherwise 0. When the MIME type matches
     * neither, the support check is skipped because of short-circuiting.
     */
    override fun score(codecInfo: Any?): Int {
        val format = target as Format
        val info = codecInfo as CodecInfo
        val sampleMimeType = format.sampleMimeType
        val mimeType = info.mimeType
        val matchesMimeType = mimeType == sampleMimeType || mimeType == CodecUtil.getAlternativeMimeType(format)
        return if (!matchesMimeType || !info.isFormatSupported(format, false)) 0 else 1
    }

    /**
     * Example: 500000 µs at 44100 Hz gives 500000 * 44100 / 1000000 = 22050. With totalSamples
     * 10000, that is clamped to 9999, and a negative time gives 0. Multiplying before dividing
     * avoids losing the fraction of a second.
     */
    override fun getSampleIndex(presentationTimeUs: Long): Long {
        val streamInfo = target as StreamInfo
        // Microseconds times samples per second gives the sample position, kept inside the stream.
        return Util.constrainValue(presentationTimeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any?) {
        // Each kind passes target to a different PlayerListener callback. Any kind not listed
        // reports target as a VideoSize.
        when (kind) {
            7 -> with(target as DeviceInfo) {
                (listener as PlayerListener).onDeviceInfoChanged(this)
            }

            // Kinds 6 and 3 both call onCues, with a plain list here and a CueGroup below, which
            // selects different overloads.
            6 -> with(target as List<Any?>) {
                (listener as PlayerListener).onCues(this)
            }

            5 -> with(target as Metadata) {
                (listener as PlayerListener).onMetadata(this)
            }

            // Reads the player's mediaMetadata on each call, so each listener gets the value
            // current when it is invoked, not one captured earlier.
            4 -> with(target as PlayerComponent) {
                (listener as PlayerListener).onMediaMetadataChanged(this.player.mediaMetadata)
            }

            3 -> with(target as CueGroup) {
                (listener as PlayerListener).onCues(this)
            }

            2 -> with(target as MediaMetadata) {
                val playerListener = listener as PlayerListener
                playerListener.onMediaMetadataChanged(this)
            }

            else -> with(target as VideoSize) {
                (listener as PlayerListener).onVideoSizeChanged(this)
            }
        }
    }

    /**
     * listInfo may be null and is passed on unchanged with the fragment.
     */
    override fun onAppLoaded(listInfo: MutableList<Any?>?) {
        CrsDialogFragment.onAppsLoaded(target as CrsDialogFragment, listInfo)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Kinds 21 to 23 pick a specific holder. All other kinds go to the alroren NativeAdHolder.
        when (kind) {
            21 -> DialogExitApp.onNativeAdReady(target as DialogExitApp, nativeAd)
            22 -> PreloadNativeAdsList.addAd(target as PreloadNativeAdsList, nativeAd)
            23 -> NativeAdHolder.addLoadedAd(target as NativeAdHolder, nativeAd)
            else -> com.alroren.core.bads.NativeAdHolder.onAdLoaded(target as com.alroren.core.bads.NativeAdHolder, nativeAd)
        }
    }

    /**
     * Kind 24 expects a banner AdView and kind 26 an AdManagerInterstitialAd. Any other kind
     * treats target as an InterstitialAd.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            24 -> AdmobBannerAds.Companion.onPaidEvent(target as AdView, adValue)
            26 -> `SmartInterstitialAd$Companion$loadAdManagerInterstitialAd$1$1$1`.onPaidEvent(target as AdManagerInterstitialAd, adValue)
            else -> `SmartInterstitialAd$Companion$loadInterstitialAd$1$1$1`.onPaidEvent(target as InterstitialAd, adValue)
        }
    }

    /**
     * kind is ignored. A null token is forwarded as it is, together with the SignalCallbacks
     * target.
     */
    override fun onUnityAdsTokenReady(token: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, token)
    }

    /**
     * The yes click is forwarded to the BRateApp target, whatever kind holds.
     */
    override fun onYesClick() {
        BRateApp.notifyRateClicked(target as BRateApp)
    }

}
