/*
 * Fetches up to five messages from the message endpoint off the UI thread and shows them in the
 * activity's message view. doInBackground stores any IOException in the error field and returns
 * null. onPostExecute runs afterwards and checks that field first, so it reads the list only when
 * no error was recorded.
 */
package com.obmera.khmernews.endpoints;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.obmera.khmernews.messageendpoint.MessageEndpoint;
import com.obmera.khmernews.messageendpoint.model.Message;
import com.obmera.khmernews.messageendpoint.model.MessageList;

import java.io.IOException;

final class LoadMessagesTask extends AsyncTask<Void, Void, MessageList> {

  final RegisterActivity    activity;
  MessageEndpoint           messagesEndpoint;
  /**
   * Written on the background thread and read in onPostExecute; AsyncTask runs the two in that
   * order.
   */
  Exception                 error = null;

  LoadMessagesTask(RegisterActivity activity, MessageEndpoint messageEndpoint) {
    this.activity = activity;
    this.messagesEndpoint = messageEndpoint;
  }

  @Override
  protected final void onPostExecute(MessageList messages) {
    if (null != error) {
      Log.e(RegisterActivity.class.getName(),
          "Exception when listing Messages", error);
      activity.showAlert(
          "Failed to retrieve the last 5 messages from "
              + "the endpoint at " + messagesEndpoint.getBaseUrl()
              + ", check log for details");
    } else {
      TextView messageView = (TextView) activity.findViewById(ViewIds.messageView);
      // setText clears earlier output, and the loop then appends one message per line. A list
      // with no messages comes without items.
      messageView.setText("Last 5 Messages read from " + messagesEndpoint.getBaseUrl() + ":\n");
      if (messages.getItems() != null) {
        for (Message m : messages.getItems()) {
          messageView.append(m.getMessage() + "\n");
        }
      }
    }
  }

  @Override
  protected final MessageList doInBackground(Void... unused) {
    MessageList result = null;
    try {
      // The limit of 5 matches the 'Last 5' wording in both the header text and the failure alert.
      result = messagesEndpoint.listMessages().setLimit(5).execute();
    } catch (IOException exception) {
      error = exception;
    }
    return result;
  }
}
