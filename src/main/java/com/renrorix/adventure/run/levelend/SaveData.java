/*
 * Serializable holder pairing a name string with an Actor; the no-argument constructor leaves both
 * fields null.
 */
package com.renrorix.adventure.run.levelend;

import com.renrorix.adventure.run.enemies.Actor;

import java.io.Serializable;

public final class SaveData implements Serializable {

    String name;
    public Actor data;

    public SaveData() {
    }

    public SaveData(String name, Actor data) {
        super();
        this.name = name;
        this.data = data;
    }
}
