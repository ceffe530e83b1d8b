package unnamed;

/**
 * A mosque venue the account runs: its id and display name. Compared by value, so a state holding
 * an equal venue counts as unchanged.
 */
public final class Venue {
    public final String id;
    public final String name;

    public Venue(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Venue)) {
            return false;
        }
        Venue venue = (Venue) other;
        return wm1.h(this.id, venue.id) && wm1.h(this.name, venue.name);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode() * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Venue(id=" + this.id + ", name=" + this.name + ')';
    }
}
