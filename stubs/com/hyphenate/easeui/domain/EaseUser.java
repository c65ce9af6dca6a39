// Stand-in for the chat UI kit's EaseUser: a chat user's name, nicknames, avatar URL and initial,
// a bean with getters as jackson-jr serialises it (the USERMODIFY message's "user" attribute).
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick, nickname, avatar, initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
