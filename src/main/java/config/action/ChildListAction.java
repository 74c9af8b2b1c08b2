/*
 * Joran action that records every SAX event seen between an element's begin and end by registering
 * itself as an in-play listener. At end it unregisters. When the object on top of the stack is a
 * DiscriminatorAction, it copies the property map and takes the recorded events without the first
 * and last.
 */
package config.action;

import ch.qos.logback.core.joran.spi.ActionException;

import ch.qos.logback.core.joran.event.InPlayListener;
import ch.qos.logback.core.joran.event.SaxEvent;

import ch.qos.logback.core.joran.spi.InterpretationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ch.qos.logback.core.joran.action.Action;

import org.xml.sax.Attributes;

public final class ChildListAction extends Action implements InPlayListener {
    public ArrayList<SaxEvent> children;

    @Override
    public void begin(InterpretationContext ec, String name, Attributes attributes) throws ActionException {
        // A fresh list for each element, so events from an earlier element are not carried over.
        children = new ArrayList<>();
        ec.addInPlayListener(this);
    }

    @Override
    public void inPlay(SaxEvent child) {
        children.add(child);
    }

    @Override
    public void end(InterpretationContext ec, String name) throws ActionException {
        // Unregistering first stops any further events being added to `children`.
        ec.removeInPlayListener(this);
        Object o = ec.peekObject();
        if (o instanceof DiscriminatorAction) {
            DiscriminatorAction discriminatorAction = (DiscriminatorAction) o;
            new HashMap(ec.getCopyOfPropertyMap());
            // For subList(1, size - 1), 5 events give indices 1 to 3 and 2 events give an empty
            // list. With fewer than 2 events the bounds are invalid and subList throws.
            List<SaxEvent> subList = children.subList(1, children.size() - 1);
        }
    }
}
