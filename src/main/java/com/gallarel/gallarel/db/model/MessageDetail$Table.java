package com.gallarel.gallarel.db.model;

/**
 * Column name constants for MessageDetail. Apart from TABLE_NAME, the adapter uses its own
 * literals, so editing a constant here renames no column. Both must stay equal to the schema.
 */
public final class MessageDetail$Table {
  /**
   * The column name for field {@link MessageDetail#salonCode}
   */
  public static final String SALONCODE = "salonCode";

  /**
   * The column name for field {@link MessageDetail#messageId}
   */
  public static final String MESSAGEID = "messageId";

  /**
   * The column name for field {@link MessageDetail#seqId}
   */
  public static final String SEQID = "seqId";

  /**
   * The column name for field {@link MessageDetail#text}
   */
  public static final String TEXT = "text";

  /**
   * The column name for field {@link MessageDetail#size}
   */
  public static final String SIZE = "size";

  /**
   * The column name for field {@link MessageDetail#color}
   */
  public static final String COLOR = "color";

  /**
   * The column name for field {@link MessageDetail#bold}
   */
  public static final String BOLD = "bold";

  /**
   * The column name for field {@link MessageDetail#url}
   */
  public static final String URL = "url";

  /**
   * The table name for {@link MessageDetail}
   */
  public static final String TABLE_NAME = "MessageDetail";

}
