package config.action;

import ch.qos.logback.core.joran.spi.ActionException;

import event.ParseEvent;
import event.ParseEventListener;

import interpreter.ParseContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import joran.Action;

import org.xml.sax.Attributes;

/**
 * Collects the parse events reported between begin and end of its element.
 */
public final class ChildListAction extends Action implements ParseEventListener {
    public ArrayList<ParseEvent> children;

    @Override
    public void begin(ParseContext ec, String name, Attributes attributes) throws ActionException {
        // begin creates the list, so addChild before begin throws NullPointerException.
        children = new ArrayList<>();
        ec.addListener(this);
    }

    @Override
    public void addChild(ParseEvent child) {
        children.add(child);
    }

    @Override
    public void end(ParseContext ec, String name) throws ActionException {
        // Deregisters first, so events after end are not collected.
        ec.listeners.remove(this);
        Object o = ec.peekObject();
        if (o instanceof DiscriminatorAction) {
            DiscriminatorAction discriminatorAction = (DiscriminatorAction) o;
            new HashMap(ec.properties);
            // subList(1, size - 1) drops the first and the last event, and it throws if fewer than
            // two were collected.
            List<ParseEvent> subList = children.subList(1, children.size() - 1);
        }
    }
}
