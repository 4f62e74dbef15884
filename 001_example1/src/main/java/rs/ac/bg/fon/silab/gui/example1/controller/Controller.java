/*
 * Reads and writes cities, products, companies and bills in a relational database over JDBC. Each
 * public method opens its own connection through getConnection, runs prepared statements and
 * closes the connection by try-with-resources, so calls share no connection and can come in any
 * order. Rows become entities through the toCity and toCompany mappers, and a company's city comes
 * from the join in SELECT_COMPANY rather than a second query. Saving a bill is the only operation
 * that spans several statements, and it groups them in one transaction.
 */
package rs.ac.bg.fon.silab.gui.example1.controller;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import rs.ac.bg.fon.silab.jdbc.example1.domen.BillEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.BillItemlEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CityEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.CompanyEntity;
import rs.ac.bg.fon.silab.jdbc.example1.domen.ProductEntity;

public class Controller {

    /**
     * Each company with its city's name, read in the same query.
     */
    private static final String SELECT_COMPANY = "SELECT c.*, ci.name AS city_name FROM company c "
            + "JOIN city ci ON ci.code = c.city_code";

    /**
     * Opens a connection with the url, user and password of db.properties.
     */
    static Connection getConnection() throws Exception {
        Properties properties = new Properties();
        // The file is looked up at the root of the class path; if it is missing the stream is null
        // and load throws NullPointerException.
        try (InputStream in = Controller.class.getResourceAsStream("/db.properties")) {
            properties.load(in);
        }
        // Passing the whole Properties object hands every key in the file to the driver as
        // connection properties.
        return DriverManager.getConnection(properties.getProperty("url"), properties);
    }

    public static List<CityEntity> getAllCities() throws Exception {
        List<CityEntity> cities = new ArrayList<>();
        try (Connection connection = getConnection();
                ResultSet rs = connection.prepareStatement("SELECT * FROM city ORDER BY name").executeQuery()) {
            while (rs.next()) {
                cities.add(toCity(rs));
            }
        }
        return cities;
    }

    public static List<ProductEntity> getAllProducts() throws Exception {
        List<ProductEntity> products = new ArrayList<>();
        try (Connection connection = getConnection();
                ResultSet rs = connection.prepareStatement("SELECT * FROM product ORDER BY name").executeQuery()) {
            while (rs.next()) {
                ProductEntity product = new ProductEntity();
                product.setProductId(rs.getLong("product_id"));
                product.setName(rs.getString("name"));
                product.setPrice(rs.getDouble("price"));
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Inserts a company that has no id yet and sets the generated one on it; updates any other.
     */
    public static CompanyEntity saveCompany(CompanyEntity company) throws Exception {
        boolean isNew = company.getCompanyId() == null;
        String sql = isNew
                ? "INSERT INTO company (name, address, vat, ident_number, city_code) VALUES (?, ?, ?, ?, ?)"
                : "UPDATE company SET name = ?, address = ?, vat = ?, ident_number = ?, city_code = ? WHERE company_id = ?";
        try (Connection connection = getConnection();
                PreparedStatement ps = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, company.getName());
            ps.setString(2, company.getAddress());
            ps.setString(3, company.getVat());
            ps.setString(4, company.getIdentNumber());
            // The company must have a city, whose code fills the fifth parameter of both
            // statements.
            ps.setLong(5, company.getCity().getCode());
            if (!isNew) {
                // The sixth parameter exists only in the UPDATE text, where it fills the WHERE
                // clause.
                ps.setLong(6, company.getCompanyId());
            }
            ps.executeUpdate();
            if (isNew) {
                company.setCompanyId(getGeneratedKey(ps));
            }
        }
        return company;
    }

    public static List<CompanyEntity> getAllCompanies() throws Exception {
        List<CompanyEntity> companies = new ArrayList<>();
        try (Connection connection = getConnection();
                ResultSet rs = connection.prepareStatement(SELECT_COMPANY + " ORDER BY c.company_id").executeQuery()) {
            while (rs.next()) {
                companies.add(toCompany(rs));
            }
        }
        return companies;
    }

    public static CompanyEntity findCompanyByID(Long companyId) throws Exception {
        try (Connection connection = getConnection();
                PreparedStatement ps = connection.prepareStatement(SELECT_COMPANY + " WHERE c.company_id = ?")) {
            // setLong unboxes the id, so a null companyId throws NullPointerException before any
            // query runs.
            ps.setLong(1, companyId);
            ResultSet rs = ps.executeQuery();
            // Returns null when no company has that id; the result set closes with its statement.
            return rs.next() ? toCompany(rs) : null;
        }
    }

    public static CityEntity findCityByCode(Long cityCode) throws Exception {
        try (Connection connection = getConnection();
                PreparedStatement ps = connection.prepareStatement("SELECT * FROM city WHERE code = ?")) {
            ps.setLong(1, cityCode);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? toCity(rs) : null;
        }
    }

    /**
     * Stores the bill and all its items in one transaction, rolled back when any insert fails.
     */
    public static void saveBill(BillEntity billEntity) throws Exception {
        try (Connection connection = getConnection()) {
            // With auto-commit off every insert below waits for the commit, so a failure leaves no
            // partial bill.
            connection.setAutoCommit(false);
            try {
                PreparedStatement ps = connection.prepareStatement("INSERT INTO bill (created_date, created_time, "
                        + "created_user, amount, company_id) VALUES (?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
                ps.setObject(1, billEntity.getCreatedDate());
                ps.setObject(2, billEntity.getCreatedTime());
                ps.setString(3, billEntity.getCreatedUser());
                ps.setDouble(4, billEntity.getAmount());
                // The bill must already carry a company with an id; it becomes the bill's foreign
                // key.
                ps.setLong(5, billEntity.getCompanyEntity().getCompanyId());
                ps.executeUpdate();
                // The bill row goes in first because its generated id is the bill_id of every item
                // row.
                long billId = getGeneratedKey(ps);

                PreparedStatement psItem = connection.prepareStatement("INSERT INTO bill_item (bill_id, item_id, "
                        + "product_id, quantity, amount, unit_measure) VALUES (?, ?, ?, ?, ?, ?)");
                for (BillItemlEntity item : billEntity.getItems()) {
                    psItem.setLong(1, billId);
                    psItem.setInt(2, item.getItemId());
                    // Each item needs a product; an item without one throws here and the rollback
                    // below discards the bill row too.
                    psItem.setLong(3, item.getProductEntity().getProductId());
                    psItem.setDouble(4, item.getQuantity());
                    psItem.setDouble(5, item.getAmount());
                    // A null measure is stored as SQL NULL, any other as its toString text.
                    psItem.setString(6, Objects.toString(item.getUnitMeasure(), null));
                    psItem.executeUpdate();
                }
                connection.commit();
            } catch (Exception ex) {
                connection.rollback();
                // Rethrown after the rollback so the caller sees the failure, e.g. as FBill's
                // error message.
                throw ex;
            }
        }
    }

    private static long getGeneratedKey(PreparedStatement ps) throws Exception {
        ResultSet keys = ps.getGeneratedKeys();
        // Reads column 1 of the first generated-key row, the id of the single row each insert here
        // adds.
        keys.next();
        return keys.getLong(1);
    }

    /**
     * Maps the current row by its code and name columns; the cursor must already be on a row.
     */
    private static CityEntity toCity(ResultSet rs) throws Exception {
        CityEntity city = new CityEntity();
        city.setCode(rs.getLong("code"));
        city.setName(rs.getString("name"));
        return city;
    }

    private static CompanyEntity toCompany(ResultSet rs) throws Exception {
        CompanyEntity company = new CompanyEntity();
        company.setCompanyId(rs.getLong("company_id"));
        company.setName(rs.getString("name"));
        company.setAddress(rs.getString("address"));
        company.setVat(rs.getString("vat"));
        company.setIdentNumber(rs.getString("ident_number"));
        // The city is built from the joined city_code and city_name columns, so this mapper only
        // fits rows from SELECT_COMPANY.
        CityEntity city = new CityEntity();
        city.setCode(rs.getLong("city_code"));
        city.setName(rs.getString("city_name"));
        company.setCity(city);
        return company;
    }

}
