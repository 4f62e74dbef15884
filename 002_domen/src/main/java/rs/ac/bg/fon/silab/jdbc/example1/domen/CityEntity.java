package rs.ac.bg.fon.silab.jdbc.example1.domen;

/**
 * A city, known by its postal code; shown by its name in combos and tables.
 */
public class CityEntity {

    private Long code;
    private String name;

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
