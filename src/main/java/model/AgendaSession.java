package model;

import java.io.Serializable;

/**
 * An entry of the programme as the registration form sees it: only its id counts there.
 */
public class AgendaSession implements Serializable {
    public int id;
}
