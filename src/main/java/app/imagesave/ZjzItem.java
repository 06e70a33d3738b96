/*
 * Describes the ID-photo sizes the photo list offers. Each item keeps a name, its pixel and print
 * sizes as ready display strings, and the pixel width and height that a row click copies into the
 * current image config.
 */
package app.imagesave;

import java.util.ArrayList;

/**
 * One ID-photo spec of the list: its name, the two info lines ItemAdapter shows (pixel size and
 * print size) and the pixel size at 300dpi that the ID-photo service gives the photo.
 */
public final class ZjzItem {
    public final String name;
    public final String cs1;
    public final String cs2;
    public final int width;
    public final int height;

    /**
     * The millimetre sizes reach only the cs2 text; only the pixel sizes are kept as numbers. For
     * 一寸 (25, 35, 295, 413), cs1 reads 像素尺寸：295×413px and cs2 reads 冲印尺寸：25×35mm.
     */
    public ZjzItem(String name, int widthMm, int heightMm, int width, int height) {
        this.name = name;
        this.cs1 = "像素尺寸：" + width + "×" + height + "px";
        this.cs2 = "冲印尺寸：" + widthMm + "×" + heightMm + "mm";
        this.width = width;
        this.height = height;
    }

    /**
     * The specs the list offers: the usual Chinese ID-photo sizes, in pixels at 300dpi.
     */
    public static ArrayList<ZjzItem> specs() {
        // A new list is built on every call, so each caller owns its copy and may change it.
        ArrayList<ZjzItem> list = new ArrayList<>();
        list.add(new ZjzItem("一寸", 25, 35, 295, 413));
        list.add(new ZjzItem("二寸", 35, 49, 413, 579));
        list.add(new ZjzItem("小一寸", 22, 32, 260, 378));
        list.add(new ZjzItem("小二寸", 35, 45, 413, 531));
        list.add(new ZjzItem("身份证", 26, 32, 358, 441));
        list.add(new ZjzItem("驾驶证", 22, 32, 260, 378));
        list.add(new ZjzItem("护照", 33, 48, 390, 567));
        return list;
    }
}
