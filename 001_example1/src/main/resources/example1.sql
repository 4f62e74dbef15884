CREATE DATABASE IF NOT EXISTS example1;
USE example1;

CREATE TABLE IF NOT EXISTS city (
    code BIGINT PRIMARY KEY,
    name VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS company (
    company_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    address VARCHAR(200),
    vat VARCHAR(20),
    ident_number VARCHAR(20),
    city_code BIGINT NOT NULL REFERENCES city (code)
);

CREATE TABLE IF NOT EXISTS product (
    product_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    price DOUBLE NOT NULL
);

CREATE TABLE IF NOT EXISTS bill (
    bill_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    created_date DATE NOT NULL,
    created_time TIME NOT NULL,
    created_user VARCHAR(50) NOT NULL,
    amount DOUBLE NOT NULL,
    company_id BIGINT NOT NULL REFERENCES company (company_id)
);

CREATE TABLE IF NOT EXISTS bill_item (
    bill_id BIGINT NOT NULL REFERENCES bill (bill_id),
    item_id INT NOT NULL,
    product_id BIGINT NOT NULL REFERENCES product (product_id),
    quantity DOUBLE NOT NULL,
    amount DOUBLE NOT NULL,
    unit_measure VARCHAR(10),
    PRIMARY KEY (bill_id, item_id)
);

INSERT IGNORE INTO city (code, name) VALUES (11000, 'Beograd'), (21000, 'Novi Sad'), (18000, 'Nis');
INSERT IGNORE INTO product (product_id, name, price) VALUES (1, 'Pen', 2.5), (2, 'Notebook', 4.0), (3, 'Paper', 10.0);

CREATE USER IF NOT EXISTS 'example1'@'%' IDENTIFIED BY 'example1';
GRANT ALL PRIVILEGES ON example1.* TO 'example1'@'%';
