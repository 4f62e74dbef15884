package rs.ac.bg.fon.silab.gui.example1.controller;

import java.util.List;

import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CityEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;

/**
 * Static entry points the forms use to load and store cities, products, companies and bills. Each
 * method declares Exception, so every caller must catch it; the bill form shows or logs the
 * message.
 */
public class Controller {

    public static List<CityEntity> getAllCities() throws Exception {
        throw new UnsupportedOperationException();
    }

    public static List<ProductEntity> getAllProducts() throws Exception {
        throw new UnsupportedOperationException();
    }

    public static CompanyEntity saveCompany(CompanyEntity company) throws Exception {
        throw new UnsupportedOperationException();
    }

    public static List<CompanyEntity> getAllCompanies() throws Exception {
        throw new UnsupportedOperationException();
    }

    public static CompanyEntity findCompanyByID(Long companyId) throws Exception {
        throw new UnsupportedOperationException();
    }

    public static CityEntity findCityByCode(Long cityCode) throws Exception {
        throw new UnsupportedOperationException();
    }

    public static void saveBill(BillEntity billEntity) throws Exception {
        throw new UnsupportedOperationException();
    }

}
