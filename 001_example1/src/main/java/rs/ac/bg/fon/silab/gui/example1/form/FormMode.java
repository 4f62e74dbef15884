package rs.ac.bg.fon.silab.gui.example1.form;

/**
 * Defines the form mode depending on the action for which it is needed.
 *
 */
public enum FormMode {
    /**
     * One constant for each action a form can be opened for.
     */
    VIEW, EDIT, NEW;
}
