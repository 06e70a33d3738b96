/*
 * Mutable public fields and no constructor, so numbers start at 0 and text at null.
 */
package model;

/**
 * One entry of the violation code index: points and fine are 0 where the code carries none.
 */
public final class ViolationRecord {
    public String code;
    public String behavior;
    public int points;
    public int fine;
    public String remark;
}
