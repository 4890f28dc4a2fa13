package com.brarevex.wg.modle.bean.other;

/**
 * One row of a mixed list: type picks the row layout, object holds that row's data. For an offline
 * hazard, index is its position in beanOut's hazard list.
 */
public class AnyItem<T> {

    public int type;
    public T object;
    public int index;
    public UpLoadParamBean beanOut;

    public AnyItem(int type, T object) {
        this.type = type;
        this.object = object;
    }

    public AnyItem(int type, T object, int index, UpLoadParamBean beanOut) {
        this(type, object);
        this.index = index;
        this.beanOut = beanOut;
    }
}
