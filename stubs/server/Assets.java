/*
 * Every file the image hosts serve is generated here rather than stored, so none of it shows real
 * content. A placeholder PNG is one solid colour taken from a hash of its path. A 3D package holds
 * 24 solid 32x32 frames for each of the 13 rows, plus three solid 16x16 icons, so the app can
 * unpack and page through it without seeing any product.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Placeholder files the image hosts serve: solid PNGs and 3D packages of PNG frames. */
final class Assets {

    /** The rows a 3D package holds: 1..8 (rotation rows), 9 (lid row), and the mirrored rows of the index tables. */
    static final int[] ROWS = {1, 2, 3, 4, 5, 6, 7, 8, 9, -2, -3, -6, -7};
    static final int FRAMES = 24;

    private Assets() {
    }

    /** A solid w x h RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 255);
                    raw.write(rgb >> 8 & 255);
                    raw.write(rgb & 255);
                }
            }
            Deflater d = new Deflater(9);
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) {
                z.write(buf, 0, d.deflate(buf));
            }
            d.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] ihdr = new byte[13];
            put32(ihdr, 0, w);
            put32(ihdr, 4, h);
            ihdr[8] = 8;
            ihdr[9] = 2;
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A colour that differs from path to path, so placeholders can be told apart. */
    static int colorOf(String key) {
        int h = key.hashCode();
        return 0x404040 | (h & 0xbfbfbf);
    }

    /**
     * A 3D package of a product, as utils.ZipUtils unpacks it into unzipRoot/title/ and
     * utils.GetOnProImagesUtils reads it (fileName = parentProName = proName2 = title): the frames
     * title/title/row_frame.png after the index tables of widget.Image3Dshow_new ("1_1", "-3_7", ...),
     * the lid icons title/title/gai_icon.png and nogai_icon.png, and the suit icon title/icon_1.png.
     */
    static byte[] zip3d(String title) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ZipOutputStream zos = new ZipOutputStream(bos, StandardCharsets.UTF_8);
            String dir = title + "/" + title + "/";
            zos.putNextEntry(new ZipEntry(title + "/"));
            zos.putNextEntry(new ZipEntry(dir));
            for (int row : ROWS) {
                for (int f = 1; f <= FRAMES; f++) {
                    entry(zos, dir + row + "_" + f + ".png", png(32, 32, ((f * 10) & 255) << 16 | ((row + 8) * 20 & 255) << 8 | 0x60));
                }
            }
            entry(zos, dir + "gai_icon.png", png(16, 16, 0xc09030));
            entry(zos, dir + "nogai_icon.png", png(16, 16, 0x908070));
            entry(zos, title + "/icon_1.png", png(16, 16, 0xd0a040));
            zos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void entry(ZipOutputStream zos, String name, byte[] data) throws IOException {
        zos.putNextEntry(new ZipEntry(name));
        zos.write(data);
        zos.closeEntry();
    }

    /** "WxH" of a PNG or JPEG, "0" when it can't be read. */
    static String sizeOf(byte[] b) {
        if (b == null || b.length < 24) {
            return "0";
        }
        if ((b[0] & 255) == 0x89 && b[1] == 'P') {
            return get32(b, 16) + "x" + get32(b, 20);
        }
        if ((b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 255) == 0xFF) {
                int m = b[i + 1] & 255;
                int len = (b[i + 2] & 255) << 8 | (b[i + 3] & 255);
                if (m >= 0xC0 && m <= 0xC3) {
                    int h = (b[i + 5] & 255) << 8 | (b[i + 6] & 255);
                    int w = (b[i + 7] & 255) << 8 | (b[i + 8] & 255);
                    return w + "x" + h;
                }
                i += 2 + len;
            }
        }
        return "0";
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        put32(len, 0, data.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        put32(len, 0, (int) crc.getValue());
        out.write(len);
    }

    private static void put32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static int get32(byte[] b, int at) {
        return (b[at] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | (b[at + 3] & 255);
    }
}
