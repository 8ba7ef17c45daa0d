/*
 * Three string getters that a list view can rely on for any content item.
 */
package fm.qingting.sdk.model.v6;

/**
 * 可展示的内容: 分类, 头像和名称
 */
public interface ContentInterface {
    String getCategoryId();

    String getDisplayAvatarUrl();

    String getDisplayName();
}
