package pl.elnobex.mkonferencja.manager.log;

import g2.v_2;

/**
 * Binds a SessionEntity either to a delete by id (kind 0) or to a full-row update (any other
 * kind).
 */
public final class SessionDeleteUpdateAdapter extends g2.e_2 {
    // 0 deletes a session by id, any other value updates the whole row
    public final int kind;

    public SessionDeleteUpdateAdapter(v_2 database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final void m(k2.i_2 statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (SessionEntity) entity);
                return;
            default:
                bindEntity(statement, (SessionEntity) entity);
                return;
        }
    }

    public final void bindEntity(k2.i_2 statement, SessionEntity sessionEntity) {
        switch (this.kind) {
            case 0:
                // The delete statement has a single placeholder, the id.
                statement.M(1, sessionEntity.id);
                return;
            default:
                // Placeholders 1 to 11 follow the SET column order, and 12 is the id in WHERE, so
                // any change to the SQL below needs the numbers redone. Booleans are written as
                // 1/0, matching the != 0 read in SessionStatsSync.
                statement.M(1, sessionEntity.id);
                statement.M(2, sessionEntity.start);
                statement.M(3, sessionEntity.end);
                statement.Q(sessionEntity.conferenceGroup, 4);
                statement.Q(sessionEntity.conference, 5);
                statement.Q(sessionEntity.deviceCode, 6);
                statement.Q(sessionEntity.systemVersion, 7);
                statement.Q(sessionEntity.appVersion, 8);
                statement.M(9, sessionEntity.deviceType);
                statement.M(10, sessionEntity.ended ? 1L : 0L);
                statement.M(11, sessionEntity.sent ? 1L : 0L);
                statement.M(12, sessionEntity.id);
                return;
        }
    }

    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Session` WHERE `id` = ?";
            default:
                // With OR ABORT, a constraint violation aborts this statement.
                return "UPDATE OR ABORT `Session` SET `id` = ?,`start` = ?,`end` = ?,`conferenceGroup` = ?,`conference` = ?,`deviceCode` = ?,`systemVersion` = ?,`appVersion` = ?,`deviceType` = ?,`ended` = ?,`sent` = ? WHERE `id` = ?";
        }
    }
}
