-- Schema of the ad server's database: the columns that the Jdbc*DaoImpl DAOs read and write.
-- Runs on MariaDB / MySQL and on H2 in MySQL mode (H2 2.x: NON_KEYWORDS=VALUE in the URL).
CREATE SCHEMA IF NOT EXISTS ad;

CREATE TABLE ad.adgroup (
    id INT NOT NULL AUTO_INCREMENT,
    start_date DATE NOT NULL,
    end_date DATE NOT NULL,
    PRIMARY KEY (id)
);

CREATE TABLE ad.launch (
    id INT NOT NULL AUTO_INCREMENT,
    launch_date DATE NOT NULL,
    adpos_id INT NOT NULL,
    pay_type INT NOT NULL,
    share_type INT NOT NULL,
    adbar_id INT NOT NULL,
    bar_seq INT NOT NULL,
    adgroup_id INT NOT NULL,
    priority INT NOT NULL,
    creative_id INT NOT NULL,
    creative_seq INT NOT NULL,
    start_time DATETIME NOT NULL,
    end_time DATETIME NOT NULL,
    material_url VARCHAR(255),
    material_hover VARCHAR(255),
    click_through VARCHAR(255),
    publish_status INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id)
);

CREATE TABLE ad.target (
    id INT NOT NULL AUTO_INCREMENT,
    adgroup_id INT NOT NULL,
    category VARCHAR(32) NOT NULL,
    value VARCHAR(255) NOT NULL,
    PRIMARY KEY (id)
);

CREATE TABLE ad.creative (
    id INT NOT NULL AUTO_INCREMENT,
    adgroup_id INT NOT NULL,
    click_through VARCHAR(255),
    PRIMARY KEY (id)
);

CREATE TABLE ad.adevent (
    id INT NOT NULL AUTO_INCREMENT,
    adgroup_id INT NOT NULL,
    event_action INT NOT NULL,
    event_date DATE NOT NULL,
    event_status INT NOT NULL DEFAULT 0,
    event_type INT NOT NULL,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME,
    version INT NOT NULL DEFAULT 0,
    PRIMARY KEY (id)
);

CREATE TABLE ad.adevent_history (
    id INT NOT NULL AUTO_INCREMENT,
    event_id INT NOT NULL,
    event_type INT NOT NULL,
    server VARCHAR(64) NOT NULL,
    create_time DATETIME NOT NULL,
    PRIMARY KEY (id)
);
