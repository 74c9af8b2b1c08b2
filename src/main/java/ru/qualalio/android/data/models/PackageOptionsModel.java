/*
 * Holds one independent true/false flag for each packaging or handling choice. Each flag is read
 * through an is-prefixed getter and written through a matching set-prefixed setter that only
 * assigns the field. No constructor is declared, so a new instance starts with every flag false,
 * and callers switch choices on one setter at a time. All state is primitive booleans, so Java
 * serialization carries the flags without extra handling.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

/**
 * Nothing ties the flags together, so any mix can be true at once, for example both cardboard and
 * a polypropylene bag; any rule that choices exclude each other has to be enforced by the caller.
 */
public class PackageOptionsModel implements Serializable {

    /**
     * Fields keep the is prefix while setters drop it, so setFragile(true) writes isFragile and
     * isFragile() reads it back.
     */
    private boolean isAutomotiveBumperPackage;
    private boolean isAutomotiveDoorPackage;
    private boolean isAutomotiveGlassPackage;
    private boolean isAutomotiveHoodPackage;
    private boolean isCardboard;
    private boolean isFragile;
    private boolean isHardPackage;
    private boolean isLiquid;
    private boolean isMattressPackage;
    private boolean isPolypropyleneBag;
    private boolean isRollPackage;
    private boolean isSealing;
    private boolean isStrappingTape;

    public boolean isAutomotiveBumperPackage() {
        return isAutomotiveBumperPackage;
    }

    public boolean isAutomotiveDoorPackage() {
        return isAutomotiveDoorPackage;
    }

    public boolean isAutomotiveGlassPackage() {
        return isAutomotiveGlassPackage;
    }

    public boolean isAutomotiveHoodPackage() {
        return isAutomotiveHoodPackage;
    }

    public boolean isCardboard() {
        return isCardboard;
    }

    public boolean isFragile() {
        return isFragile;
    }

    public boolean isHardPackage() {
        return isHardPackage;
    }

    public boolean isLiquid() {
        return isLiquid;
    }

    public boolean isMattressPackage() {
        return isMattressPackage;
    }

    public boolean isPolypropyleneBag() {
        return isPolypropyleneBag;
    }

    public boolean isRollPackage() {
        return isRollPackage;
    }

    public boolean isSealing() {
        return isSealing;
    }

    public boolean isStrappingTape() {
        return isStrappingTape;
    }

    /**
     * Setters do no validation and have no side effects, so calling one twice with the same value
     * leaves the object unchanged.
     */
    public void setAutomotiveBumperPackage(boolean automotiveBumperPackage) {
        isAutomotiveBumperPackage = automotiveBumperPackage;
    }

    public void setAutomotiveDoorPackage(boolean automotiveDoorPackage) {
        isAutomotiveDoorPackage = automotiveDoorPackage;
    }

    public void setAutomotiveGlassPackage(boolean automotiveGlassPackage) {
        isAutomotiveGlassPackage = automotiveGlassPackage;
    }

    public void setAutomotiveHoodPackage(boolean automotiveHoodPackage) {
        isAutomotiveHoodPackage = automotiveHoodPackage;
    }

    public void setCardboard(boolean cardboard) {
        isCardboard = cardboard;
    }

    public void setFragile(boolean fragile) {
        isFragile = fragile;
    }

    public void setHardPackage(boolean hardPackage) {
        isHardPackage = hardPackage;
    }

    public void setLiquid(boolean liquid) {
        isLiquid = liquid;
    }

    public void setMattressPackage(boolean mattressPackage) {
        isMattressPackage = mattressPackage;
    }

    public void setPolypropyleneBag(boolean polypropyleneBag) {
        isPolypropyleneBag = polypropyleneBag;
    }

    public void setRollPackage(boolean rollPackage) {
        isRollPackage = rollPackage;
    }

    public void setSealing(boolean sealing) {
        isSealing = sealing;
    }

    public void setStrappingTape(boolean strappingTape) {
        isStrappingTape = strappingTape;
    }

}
