/*
 * Defines the fixed set of units a measured quantity can use.
 */
package rs.ac.bg.fon.silab.jdbc.example1.domen;

public enum UnitMeasure {
    /**
     * valueOf() and name() use these exact lowercase strings, such as "kg".
     */
    pcs, m, cm, mm, kg, g, l,
}
