package com.norlavik.azkarnabavee.stubs;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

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
