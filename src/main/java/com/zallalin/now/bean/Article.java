/*
 * Bmob data object for the "Article" table, holding an article's author, title, url, type,
 * publisher and an isOk flag, with plain getters and setters.
 */
package com.zallalin.now.bean;

import cn.bmob.v3.BmobObject;

public class Article extends BmobObject {
    private String author;
    private boolean isOk;
    private UserBean publisher;
    private String title;
    private Type type;
    private String url;

    public String getAuthor() {
        return this.author;
    }

    public UserBean getPublisher() {
        return this.publisher;
    }

    @Override
    public String getTableName() {
        // Bmob uses this name as the remote table, so renaming the class does not move the data.
        return "Article";
    }

    public String getTitle() {
        return this.title;
    }

    public Type getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isOk() {
        return this.isOk;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The isOk field is reached through setOk and isOk rather than setIsOk.
     */
    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    public void setPublisher(UserBean publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
