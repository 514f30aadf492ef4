/*
 * Base observer declaring the three callbacks, initialized, removed and added, that
 * FloatGameObserver dispatches to.
 */
package com.mivarex.discovery.discoverer.guarder;

import java.util.List;
import java.util.Observer;

public abstract class IFloatObserver implements Observer {

    public abstract void initialized(String fileUrl);

    public abstract void removed(List<String> removalList);

    public abstract void added(List<String> additionList);

}
