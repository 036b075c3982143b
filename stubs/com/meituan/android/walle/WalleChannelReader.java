// Stand-in for Meituan Walle's WalleChannelReader (com.meituan.android.walle, not served): reads
// the channel written into the APK Signing Block under id 0x71777777 as JSON {"channel": ...};
// null when the APK has no such block (as under a test host, where no APK is installed).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End of central directory (no comment): its offset 16 holds the central directory's start
            long eocd = apk.length() - 22;
            apk.seek(eocd);
            ByteBuffer e = read(apk, 22);
            if (e.getInt(0) != 0x06054b50) return null;
            long cdStart = e.getInt(16) & 0xffffffffL;
            // The signing block ends just before the central directory with its size and magic
            apk.seek(cdStart - 24);
            ByteBuffer footer = read(apk, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            long size = footer.getLong(0);
            apk.seek(cdStart - size);
            ByteBuffer pairs = read(apk, (int) (size - 24));
            while (pairs.remaining() >= 12) {
                int len = (int) pairs.getLong();
                int id = pairs.getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[len - 4];
                    pairs.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                pairs.position(pairs.position() + len - 4);
            }
        } catch (Exception ignored) {
            // no APK, or no channel in it
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, int n) throws java.io.IOException {
        byte[] b = new byte[n];
        file.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
