/*
 * Cached online-count text and colour for one server row.
 */
package app.network;

public final class OnlineInfo {
    public String text;
    public Integer color;
}
