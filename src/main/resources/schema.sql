-- Tables of the program, created at start where they are missing.

CREATE TABLE IF NOT EXISTS YX_SYS_TOKEN (
  ID VARCHAR2(32) PRIMARY KEY,
  TOKEN_CODE VARCHAR2(100),
  TOKEN_TIME DATE,
  TIME_INTERVAL NUMBER
);
