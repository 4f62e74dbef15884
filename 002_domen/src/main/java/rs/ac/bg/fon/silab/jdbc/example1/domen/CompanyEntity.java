/*
 * Holds one company's data, filled by the company card and shown in the company table.
 */
package rs.ac.bg.fon.silab.jdbc.example1.domen;

/**
 * A company (customer); its id is null until it is first saved.
 */
public class CompanyEntity {

    /**
     * A save of a company that already has an id keeps that same id.
     */
    private Long companyId;
    private String name;
    private String address;
    private String vat;
    private String identNumber;
    /**
     * Read without a null check by the company table (its name) and the company card (its code),
     * so a company shown there needs a city.
     */
    private CityEntity city;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getIdentNumber() {
        return identNumber;
    }

    public void setIdentNumber(String identNumber) {
        this.identNumber = identNumber;
    }

    public CityEntity getCity() {
        return city;
    }

    public void setCity(CityEntity city) {
        this.city = city;
    }

}
