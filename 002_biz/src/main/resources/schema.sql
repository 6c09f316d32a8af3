CREATE TABLE IF NOT EXISTS uom_org (
    id_             BIGINT       NOT NULL PRIMARY KEY,
    create_by       BIGINT,
    create_time     DATETIME,
    org_account_id  BIGINT,
    organization_id BIGINT,
    pid             BIGINT,
    type            INT,
    name            VARCHAR(128),
    simple_name     VARCHAR(128),
    nick_name       VARCHAR(128),
    code            VARCHAR(64),
    code_path       VARCHAR(512),
    logo            VARCHAR(512),
    remark          VARCHAR(512),
    state           VARCHAR(8),
    sort_number     INT,
    topic_id        BIGINT       NOT NULL DEFAULT 0,
    enable_time     DATETIME,
    disable_time    DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS uom_org_member (
    id_             BIGINT       NOT NULL PRIMARY KEY,
    create_by       BIGINT,
    create_time     DATETIME,
    org_account_id  BIGINT,
    organization_id BIGINT,
    org_id          BIGINT,
    account_id      BIGINT,
    type            INT,
    sort_number     INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS uom_post (
    id_             BIGINT       NOT NULL PRIMARY KEY,
    create_by       BIGINT,
    create_time     DATETIME,
    org_account_id  BIGINT,
    org_id          BIGINT,
    name            VARCHAR(128),
    state           INT,
    sort_number     INT,
    enable_time     DATETIME,
    disable_time    DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS uom_post_member (
    id_             BIGINT       NOT NULL PRIMARY KEY,
    create_by       BIGINT,
    create_time     DATETIME,
    org_account_id  BIGINT,
    post_id         BIGINT,
    org_id          BIGINT,
    account_id      BIGINT
) DEFAULT CHARSET = utf8mb4;
