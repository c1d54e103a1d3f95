/*
 * Holds one group entry's display fields and a URL whose scheme decides its type. setUrl stores
 * the URL and derives typeChar from the character after the fixed agroup prefix. setTypeAndUrl
 * works the other way, building that URL from a type string.
 */
package unnamed;

import java.util.Date;

public class GroupEntry {
    public String title;

    public String summary;

    public String url;

    public Date createTime;

    public Integer sortOrder;
    public Long id;
    public String tag;

    public char typeChar;

    public GroupEntry() {
    }

    /**
     * Leaves typeChar unchanged unless the URL starts with the 23-character agroup prefix and has
     * at least one more character; e.g. the prefix plus "3x" sets typeChar to '3'.
     */
    public final void updateTypeChar() {
        if (StringUtils2.isEmptyOrNull(url)) {
            return;
        }
        int urlType = getUrlType();
        if (urlType != 1 || !url.startsWith("amapauto://agroup?type=") || url.length() <= 23) {
            return;
        }
        // the type character follows "amapauto://agroup?type="
        typeChar = url.charAt(23);


    }

    /**
     * Turns the exception that parseUrlType throws on an empty or null URL into type 0; URLs with
     * another scheme also give 0.
     */
    public int getUrlType() {
        try {
            return parseUrlType(url);
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public final int parseUrlType(String url) {
        int type = 0;
        if (StringUtils2.isEmptyOrNull(url)) {
            throw new NullPointerException("url must not be null");
        }
        if (url.startsWith("amapauto://")) {
            type = 1;
        }
        return type;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * An empty or null type changes nothing; only its first character is kept in typeChar, while
     * the whole string is appended to the URL prefix.
     */
    public void setTypeAndUrl(String type) {
        if (StringUtils2.isEmptyOrNull(type)) {
            return;
        }
        typeChar = type.charAt(0);
        url = "amapauto://agroup?type=" + type;
    }

    public void setUrl(String url) {
        this.url = url;
        updateTypeChar();
    }
}
