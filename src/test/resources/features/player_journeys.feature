Feature: Player journeys
  The framework used as a consumer project uses it, against the stand-ins.

  @PLAYER
  Scenario: A new player signs in and verifies their email address
    Given a new player account is created
    When the player signs in
    Then the player's account shows their email address
    And the verification link in the welcome mail opens

  @QA-100 @TEST_QA-101
  Scenario: A player buys a Lotto line on an accessible page
    Given the player opens the lottery site and accepts cookies
    When the player plays a Lotto line of 3, 7, 19, 24, 41 and 59 on Saturday
    Then the ticket costs "£2.00"
    And the Lotto page has no accessibility violations
