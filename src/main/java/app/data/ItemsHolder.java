/*
 * Generic contract for an object that exposes and replaces a collection of items.
 */
package app.data;

import java.util.Collection;

public interface ItemsHolder<T> {

    /**
     * 获取数据源
     */
    Collection<T> getItems();

    /**
     * 设置数据源
     */
    void setItems(Collection<T> items);
}
