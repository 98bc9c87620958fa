-- The bundled database that DatabaseHelper copies on first use; the build turns this file into
-- assets/database.db. Texts are placeholders: each names its section and its row.
CREATE TABLE titles (main_id INTEGER, title TEXT, mini_desc TEXT, vector TEXT, pos INTEGER);
CREATE TABLE main (main_id INTEGER, has_qeraa INTEGER, has_soti_sharh INTEGER);
CREATE TABLE matn (matn_id INTEGER PRIMARY KEY, main_id INTEGER, matn TEXT);
CREATE TABLE count (matn_id INTEGER, count INTEGER);
CREATE TABLE sharh (matn_id INTEGER, sharh TEXT);
CREATE TABLE takhreej (matn_id INTEGER, takhreej TEXT);
CREATE TABLE motanazer (ev_id INTEGER, mo_id INTEGER);
CREATE TABLE moqadame (mq TEXT);

INSERT INTO titles VALUES
  (1, 'اذکار صبحگاه', 'ذکرهای آغاز روز', 'sobgah', 1),
  (2, 'اذکار شامگاه', 'ذکرهای پایان روز', 'shamgah', 2),
  (3, 'اذکار روزانه', 'ذکرهای هر روز', 'ruzaneh', 5),
  (4, 'رقیه شرعیه', '', 'ruqya', 7),
  (5, 'روز جمعه', 'احکام و آداب جمعه', 'jomeh', 4),
  (7, 'اذکار مسجد', 'ذکرهای رفتن به مسجد', 'masjid_green', 6),
  (8, 'دعای جامع', 'دعایی برای هر زمان', 'dua', 8),
  (9, 'اذکار خواب', 'ذکرهای شب و خواب', 'khab', 3);

INSERT INTO main VALUES (1, 1, 1), (2, 1, 1), (3, 0, 1), (4, 0, 0), (5, 0, 0), (7, 1, 1), (8, 0, 0), (9, 0, 0);

-- Sections by matn_id range: 1 (1-15), 2 (16-23 and 35-39), 3 (24-30), 4 (31-34), 6 (40-42),
-- 7 (45-54), 8 (55-56), 5 (60-93), 9 (100-151).
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 151)
INSERT INTO matn
SELECT i, main_id, 'متن ذکر ' || i || ' از بخش ' || main_id
FROM (SELECT i, CASE
        WHEN i <= 15 THEN 1 WHEN i <= 23 THEN 2 WHEN i <= 30 THEN 3 WHEN i <= 34 THEN 4
        WHEN i <= 39 THEN 2 WHEN i <= 42 THEN 6 WHEN i BETWEEN 45 AND 54 THEN 7
        WHEN i BETWEEN 55 AND 56 THEN 8 WHEN i BETWEEN 60 AND 93 THEN 5 WHEN i >= 100 THEN 9
      END AS main_id FROM n)
WHERE main_id IS NOT NULL;

-- A text longer than 2300 characters, shared as a file.
UPDATE matn SET matn = matn || replace(hex(zeroblob(300)), '00', ' آیه‌ای از سوره') WHERE matn_id = 40;

INSERT INTO count SELECT matn_id, 1 + matn_id % 7 FROM matn WHERE matn_id % 2 = 1 AND main_id IN (1, 2, 3, 7, 8);
INSERT INTO sharh SELECT matn_id, 'شرح ذکر ' || matn_id FROM matn WHERE matn_id % 3 != 2 AND main_id != 2 OR matn_id = 35;
INSERT INTO takhreej SELECT matn_id, 'منبع ذکر ' || matn_id FROM matn WHERE matn_id % 2 = 1;
-- The evening rows 16-23 repeat morning rows 1-8 and take their description and audio.
INSERT INTO motanazer SELECT matn_id, matn_id - 15 FROM matn WHERE matn_id BETWEEN 16 AND 23;

INSERT INTO moqadame VALUES
  ('بند نخست مقدمه' || char(10) || 'سطر دوم' || char(10) || 'سطر سوم' || char(10) || 'سطر چهارم' || char(10) || 'سطر پنجم'),
  ('بند دوم مقدمه' || char(10) || 'سطر دوم' || char(10) || 'سطر سوم' || char(10) || 'سطر چهارم'),
  ('بند سوم مقدمه');
