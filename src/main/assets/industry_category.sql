CREATE TABLE IF NOT EXISTS industry_category (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT OR IGNORE INTO industry_category (id, name) VALUES (1, '交通运输');
INSERT OR IGNORE INTO industry_category (id, name) VALUES (2, '信息技术');
INSERT OR IGNORE INTO industry_category (id, name) VALUES (3, '教育培训');
INSERT OR IGNORE INTO industry_category (id, name) VALUES (4, '医疗卫生');
INSERT OR IGNORE INTO industry_category (id, name) VALUES (5, '其他');
