-- Part of the server stand-in: the tables of its embedded database (H2, MySQL mode).
-- Every value is text, as the client sends and reads it. The client names the
-- security, log, scheduler and profile tables directly (DataMaintainAction) or by SQL.

-- security
CREATE TABLE users (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), password VARCHAR(64), email VARCHAR(128), description VARCHAR(255), status VARCHAR(16));
CREATE TABLE usergroups (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), description VARCHAR(255));
CREATE TABLE menus (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), description VARCHAR(255));
CREATE TABLE menugroups (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), description VARCHAR(255));
CREATE TABLE functions (id VARCHAR(64) PRIMARY KEY, name VARCHAR(128), description VARCHAR(255));
CREATE TABLE functiongroups (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), description VARCHAR(255));
CREATE TABLE alarmmailconfig (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), severity VARCHAR(16), alarmtype VARCHAR(64), description VARCHAR(255));
-- relations: [0] id, [1] master id, [2] detail id (no key: the client may give two rows the same id)
CREATE TABLE users_usergroups (id VARCHAR(64), userid VARCHAR(64), usergroupid VARCHAR(64));
CREATE TABLE usergroups_menus (id VARCHAR(64), usergroupid VARCHAR(64), menuid VARCHAR(64));
CREATE TABLE usergroups_menugroups (id VARCHAR(64), usergroupid VARCHAR(64), menugroupid VARCHAR(64));
CREATE TABLE usergroups_functiongroups (id VARCHAR(64), usergroupid VARCHAR(64), functiongroupid VARCHAR(64));
CREATE TABLE functiongroups_functions (id VARCHAR(64), functiongroupid VARCHAR(64), functionid VARCHAR(64));
CREATE TABLE alarmmailconfig_users (id VARCHAR(64), alarmmailconfigid VARCHAR(64), userid VARCHAR(64));
-- network tree rights of a user group; flags "1", "0" or "" (inherit from the parent node)
CREATE TABLE maintreegroups (parentid VARCHAR(64), maintreeid VARCHAR(64), isavailable VARCHAR(4), isselected VARCHAR(4), PRIMARY KEY (parentid, maintreeid));

-- networks and devices (one id sequence for both: they share the tree)
CREATE SEQUENCE entity_seq START WITH 100;
CREATE TABLE network (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64), ip VARCHAR(32), netmask VARCHAR(32), startip VARCHAR(32), endip VARCHAR(32), autodiscovery VARCHAR(4), parentid VARCHAR(64), imageicon VARCHAR(64));
CREATE TABLE devicetype (name VARCHAR(32) PRIMARY KEY, displayname VARCHAR(64), imageicon VARCHAR(64), seq INT);
CREATE TABLE device (id VARCHAR(64) PRIMARY KEY, name VARCHAR(64) UNIQUE, ip VARCHAR(32), snmpport VARCHAR(8), readcommunity VARCHAR(64), writecommunity VARCHAR(64), snmpversion VARCHAR(4), devicetype VARCHAR(32), sysname VARCHAR(64), syslocation VARCHAR(128), networkid VARCHAR(64), account VARCHAR(64), password VARCHAR(64), telnetport VARCHAR(8));
CREATE TABLE topologymap (mapname VARCHAR(64) PRIMARY KEY, backgroundimage VARCHAR(128));
CREATE TABLE topologynode (mapname VARCHAR(64), name VARCHAR(64), kind VARCHAR(4), status VARCHAR(16), x VARCHAR(16), y VARCHAR(16), w VARCHAR(16), h VARCHAR(16));
CREATE TABLE topologyedge (mapname VARCHAR(64), label VARCHAR(64), kind VARCHAR(4), x1 VARCHAR(16), y1 VARCHAR(16), x2 VARCHAR(16), y2 VARCHAR(16), source VARCHAR(64), target VARCHAR(64));

-- alarms (active = "1" until cleared) and traps; times as yyyy-MM-dd / HH:mm:ss text
CREATE SEQUENCE alarm_seq START WITH 1;
CREATE TABLE alarm (id BIGINT PRIMARY KEY, devicename VARCHAR(64), raisedate VARCHAR(16), raisetime VARCHAR(16), ip VARCHAR(32), entity VARCHAR(64), severity VARCHAR(4), devicetype VARCHAR(32), alarmtype VARCHAR(64), description VARCHAR(1024), source VARCHAR(64), ack VARCHAR(4), ackuser VARCHAR(64), acktime VARCHAR(32), cleardate VARCHAR(16), cleartime VARCHAR(16), clearuser VARCHAR(64), active VARCHAR(4), slave VARCHAR(4), port VARCHAR(8));
CREATE SEQUENCE trap_seq START WITH 1;
CREATE TABLE trap (id BIGINT PRIMARY KEY, devicename VARCHAR(64), traptime VARCHAR(32), ip VARCHAR(32), entity VARCHAR(64), traptype VARCHAR(64), severity VARCHAR(16), text VARCHAR(1024));

-- preferences
CREATE TABLE systemproperty (seq INT PRIMARY KEY, name VARCHAR(64), propkey VARCHAR(64), propvalue VARCHAR(255));

-- logs: actionlog columns 5-7 are epoch ms (the client formats them), logtime is yyyy-MM-dd HH:mm:ss
CREATE TABLE actionlog (id VARCHAR(64), username VARCHAR(64), address VARCHAR(64), actionname VARCHAR(128), result VARCHAR(255), requesttime VARCHAR(20), starttime VARCHAR(20), endtime VARCHAR(20), logtime VARCHAR(20));
CREATE TABLE devicesetlog (settime VARCHAR(20), username VARCHAR(64), address VARCHAR(64), devicename VARCHAR(64), ip VARCHAR(32), actionname VARCHAR(128), actionport VARCHAR(64), actionvalue VARCHAR(255), result VARCHAR(64));
CREATE TABLE userloginoutlog (logintime VARCHAR(20), logouttime VARCHAR(20), username VARCHAR(64), address VARCHAR(64), loginms VARCHAR(20));

-- scheduler
CREATE TABLE trigermanager (name VARCHAR(64) PRIMARY KEY, content VARCHAR(255), createtime VARCHAR(32), createuser VARCHAR(64));
CREATE TABLE qrtz_job_log (JOB_LOG_ID VARCHAR(64) PRIMARY KEY, JOB_NAME VARCHAR(64), JOB_GROUP VARCHAR(64), JOB_USER VARCHAR(64), TRIGGER_CONTENT VARCHAR(255), START_TIME VARCHAR(20), END_TIME VARCHAR(20), STATUS VARCHAR(16), MESSAGE VARCHAR(255));
CREATE TABLE QRTZ_JOB_LOG_DETAIL (ID VARCHAR(64), JOB_LOG_ID VARCHAR(64), DEVICE_NAME VARCHAR(64), DEVICE_IP VARCHAR(32), START_TIME VARCHAR(20), END_TIME VARCHAR(20), STATUS VARCHAR(16), MESSAGE VARCHAR(4096));

-- profiles (content = "label,value" lines); the group "TrafficClass" feeds TrafficClassQryAction
CREATE TABLE profile (groupname VARCHAR(64), name VARCHAR(64), content VARCHAR(4096), createtime VARCHAR(32), createuser VARCHAR(64), PRIMARY KEY (groupname, name));
-- ATM scheduling profiles per DSL card (ip + community suffix "_0N" or "")
CREATE TABLE scheduleprofileclass (ip VARCHAR(32), card VARCHAR(8), name VARCHAR(64), p1 VARCHAR(16), p2 VARCHAR(16), p3 VARCHAR(16), p4 VARCHAR(16), p5 VARCHAR(16), p6 VARCHAR(16), p7 VARCHAR(16), p8 VARCHAR(16), p9 VARCHAR(16), p10 VARCHAR(16), p11 VARCHAR(16), p12 VARCHAR(16), PRIMARY KEY (ip, card, name));

-- auto deploy
CREATE TABLE autodeployprofile (name VARCHAR(64) PRIMARY KEY, devicetype VARCHAR(32), command VARCHAR(8192));
CREATE TABLE autodeployschedule (name VARCHAR(64) PRIMARY KEY, networkname VARCHAR(64), profilename VARCHAR(64), schedule VARCHAR(4), starttime VARCHAR(20), loopcount VARCHAR(16), loopinterval VARCHAR(16));
CREATE TABLE autodeploylog (deployname VARCHAR(64), starttime VARCHAR(20), networkname VARCHAR(64), profilename VARCHAR(64), status VARCHAR(16), endtime VARCHAR(20), PRIMARY KEY (deployname, starttime));
CREATE TABLE autodeploylogdetail (deployname VARCHAR(64), starttime VARCHAR(20), devicename VARCHAR(64), ip VARCHAR(32), status VARCHAR(16), output VARCHAR(16384));

-- long-term PM: collection settings (dates in epoch ms) and collected 15-minute samples
CREATE TABLE dslpm (id VARCHAR(64) PRIMARY KEY, devicename VARCHAR(64), entity VARCHAR(64), port VARCHAR(8), startdate VARCHAR(20), enableenddate VARCHAR(4), enddate VARCHAR(20), status VARCHAR(4));
CREATE TABLE dslpmdata (id VARCHAR(64), sampletime VARCHAR(20), c1 VARCHAR(20), c2 VARCHAR(20), c3 VARCHAR(20), c4 VARCHAR(20), c5 VARCHAR(20), c6 VARCHAR(20), c7 VARCHAR(20), c8 VARCHAR(20), c9 VARCHAR(20), c10 VARCHAR(20), c11 VARCHAR(20), c12 VARCHAR(20), c13 VARCHAR(20), c14 VARCHAR(20), c15 VARCHAR(20), PRIMARY KEY (id, sampletime));
