package app.meeting;

public final class DeleteScreenshotByFilePathStatement extends h1.r_2 {
  public DeleteScreenshotByFilePathStatement(final h1.n_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // Exact text match on file_path; a NULL argument matches nothing.
    return "DELETE FROM screenshots WHERE file_path = ?";
  }
}
