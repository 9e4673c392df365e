/*
 * Groups storage details: a list of external devices, one memory record and one inner storage
 * record. All are created in the package-private constructor, so only classes in this package,
 * such as Hardware, can build one.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储器信息
 */
public class Storage {
    private List<ExternalStorage> exterStorage;
    private Memory memory;
    private InnerStorage innerStorage;

    Storage() {
        this.exterStorage = new ArrayList();
        this.memory = new Memory();
        this.innerStorage = new InnerStorage();
    }

    public void addExternalStorage(ExternalStorage storage) {
        this.exterStorage.add(storage);
    }

    public List<ExternalStorage> getExternalStorage() {
        return this.exterStorage;
    }

    public InnerStorage getInnerStorage() {
        return this.innerStorage;
    }

    public Memory getMemory() {
        return this.memory;
    }
}
