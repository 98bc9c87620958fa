package com.norlavik.azkarnabavee.stubs;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/**
 * Stand-in for the device's MP3 decoder, which the Robolectric host lacks; the test and start runs
 * install it. Each MP3 frame becomes as many samples of silence as the frame holds, so a clip
 * plays for its real length.
 */
public final class Mp3DecoderStandIn implements ShadowMediaCodec.CodecConfig.Codec {
    private static final String NAME = "stand-in.audio.mpeg.decoder";

    private int channels = 1;

    public static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName(NAME)
                .setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0])
                        .build())
                .build());
        ShadowMediaCodec.addDecoder(NAME, new ShadowMediaCodec.CodecConfig(8192, 8192, new Mp3DecoderStandIn()));
        // The host empties its codec list after each test, and a player that an earlier test left
        // running may read the list then: the framework's copy of the list and media3's cache of
        // decoders would both keep that empty answer, so every later clip would play with no
        // decoder. Both are read anew from the list as it is now.
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sAllCodecInfos", null);
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sRegularCodecInfos", null);
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Override
    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    @Override
    public void process(ByteBuffer in, ByteBuffer out) {
        if (in.remaining() < 2) {
            return;
        }
        // MPEG-1 Layer III frames hold 1152 samples a channel; MPEG-2 and 2.5 frames hold 576.
        boolean mpeg1 = ((in.get(in.position() + 1) >> 3) & 3) == 3;
        in.position(in.limit());
        out.put(new byte[(mpeg1 ? 1152 : 576) * channels * 2]);
    }
}
