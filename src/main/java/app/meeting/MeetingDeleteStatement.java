package app.meeting;

public final class MeetingDeleteStatement extends h1.r_2 {
  public MeetingDeleteStatement(final h1.n_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // Matches meeting_id, so every row sharing that id is removed.
    return "DELETE FROM meetings WHERE meeting_id = ?";
  }
}
